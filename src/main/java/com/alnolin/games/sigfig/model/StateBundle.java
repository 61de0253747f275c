/*
 * Converts a StepAdapter's state to JSON and back: toJSON writes the current step number and one
 * object per selected item, while fromJSON builds a new adapter, moves it to the saved step, then
 * rebuilds the items keyed by type and installs them. A JSONException is printed, and the partly
 * built result is still returned.
 */
package com.alnolin.games.sigfig.model;

import com.alnolin.games.sigfig.adapter.StepAdapter;
import com.alnolin.util.L;
import com.alnolin.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateBundle {
    public static final String TAG = "StateBundle";
    public final static String TYPE_KEY = "type";
    public final static String COLOR_KEY = "color";
    public final static String PATH_KEY = "path";
    public final static String RES_KEY = "resID";
    public final static String METADATA_KEY = "metadata";
    public final static String ITEMS_KEY = "items";
    public final static String CURRENT_STEP_KEY = "current_step";

    /**
     * To json json object.
     *
     * @param  adapter  the adapter
     *
     * @return  the json object
     */
    public static JSONObject toJSON(StepAdapter adapter) {
        JSONObject res = new JSONObject();
        JSONArray items = new JSONArray();
        try {
            // Stores the numeric step rather than the enum name, so fromJSON reads it back with
            // getInt.
            res.put(CURRENT_STEP_KEY, adapter.getCurrentStep().step);
            for (Item item : adapter.getSelectedOptions().values()) {
                JSONObject itemJSON = new JSONObject();
                itemJSON.put(TYPE_KEY, item.type.toString());
                itemJSON.put(COLOR_KEY, item.getColor().id);
                // Null path and metadata go through nullToString here, and fromJSON reverses this
                // with stringOrNull.
                itemJSON.put(PATH_KEY, StringUtil.nullToString(item.getItemPath()));
                itemJSON.put(RES_KEY, item.getItemResourceId());
                itemJSON.put(METADATA_KEY, StringUtil.nullToString(item.getMetadata()));

                items.put(itemJSON);
            }
            res.put(ITEMS_KEY, items);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.d(TAG, "to json = \n" + res);

        return res;
    }

    /**
     * From json step adapter.
     *
     * @param  jsonString  the json string
     *
     * @return  the step adapter
     */
    public static StepAdapter fromJSON(String jsonString) {
        L.d(TAG, "from json = \n" + jsonString);
        StepAdapter mAdapter = new StepAdapter();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // The step is applied before the items are read, so a later parse failure leaves an
            // adapter at the saved step without the saved options.
            mAdapter.moveToStep(jsonObject.getInt(CURRENT_STEP_KEY));

            Map<ItemType, Item> selectedOptions = new HashMap<ItemType, Item>();

            JSONArray items = jsonObject.getJSONArray(ITEMS_KEY);
            for (int i = 0; i < items.length(); i++) {
                JSONObject itemJSON = items.getJSONObject(i);

                // Type names match case-insensitively; an unknown name gives a null type, which is
                // then used as the map key.
                ItemType type = ItemType.getItemTypeForName(itemJSON.getString(TYPE_KEY));
                Item item = new Item(type);
                item.setColor(ItemColor.getColorForId(itemJSON.getInt(COLOR_KEY)));
                item.setItemPath(StringUtil.stringOrNull(itemJSON.getString(PATH_KEY)));
                item.setResId(itemJSON.getInt(RES_KEY));
                item.setMetadata(StringUtil.stringOrNull(itemJSON.getString(METADATA_KEY)));
                // Items of the same type overwrite earlier ones, so the last one in the array
                // wins.
                selectedOptions.put(type, item);
            }

            mAdapter.setSelectedOptions(selectedOptions);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mAdapter;
    }
}
