/*
 * Turns a JSON response into T only when its last-modified value differs from the one cached for
 * this parser, and records the new value only after a non-null result. Subclasses implement parse
 * using the null-tolerant helpers here, which return null or a default instead of throwing when a
 * key is missing, JSON null or of the wrong type. Keys are often built with getParametrizedKey
 * from the device type, field name and locale.
 */
package com.alnolin.main.common.api.parser;

import android.text.TextUtils;
import android.util.Log;

import com.alnolin.main.common.api.config.DeviceConfigProvider;
import com.alnolin.main.common.api.internal.JSONCache;
import com.alnolin.main.common.model.key.JSONKeys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractParser<T> {

    public static final String TAG = "AbstractParser";

    private JSONCache cache;

    protected DeviceConfigProvider configProvider;

    /**
     * Holds the value a parse implementation builds and returns.
     */
    protected T item;

    public AbstractParser(DeviceConfigProvider deviceConfigProvider, JSONCache cache) {
        this.configProvider = deviceConfigProvider;
        this.cache = cache;
    }

    public T parseJSON(JSONObject jsonObject) throws ParserException {
        try {
            // String.valueOf lets a numeric or string last-modified field be compared as text with
            // the cached string.
            String lastModified = String.valueOf(jsonObject.get(JSONKeys.LAST_MODIFIED.key));
            T result = null;
            Log.d(TAG, "parseJSON, lastModified " + lastModified + ", cache " + cache.getLastModified());
            // Equal values mean this data was already handled, so null is returned without parsing
            // and the cache is left unchanged.
            if (!cache.getLastModified().equals(lastModified)) {
                result = parse(jsonObject);
                if (result != null) {
                    cache.setLastModified(lastModified);
                } else {
                    throw new ParserException("null result");
                }
            }
            return result;
        } catch (Exception ex) {
            // Any failure here, including a missing last-modified key or the "null result"
            // exception thrown above, leaves as a new ParserException without message or cause.
            ex.printStackTrace();
            throw new ParserException();
        }
    }

    protected abstract T parse(JSONObject jsonObject);

    protected String obtainStringValue(String key, JSONObject jsonObject) {
        String value = null;
        if (!jsonObject.isNull(key)) {
            try {
                value = jsonObject.getString(key);
                // An empty string or the literal text "null" counts as absent, so callers only
                // need to check for null.
                if (TextUtils.isEmpty(value) || "null".equals(value)) {
                    value = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    /**
     * def is returned when the key is missing, JSON null, or not convertible to an int.
     */
    protected int obtainIntValue(String key, JSONObject jsonObject, int def) {
        int value = def;
        if (!jsonObject.isNull(key)) {
            try {
                value = jsonObject.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    protected JSONObject obtainJSON(String key, JSONObject jsonObject) {
        JSONObject value = null;
        if (!jsonObject.isNull(key)) {
            try {
                value = jsonObject.getJSONObject(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    protected JSONObject obtainJsonFromArray(JSONArray jsonArray, int index) {
        JSONObject jsonObject = null;
        try {
            jsonObject = jsonArray.getJSONObject(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns null when the content key is missing or does not hold an array.
     */
    protected JSONArray getContentArray(JSONObject jsonObject) {
        JSONArray jsonArray = null;
        if (!jsonObject.isNull(JSONKeys.CONTENT.key)) {
            try {
                jsonArray = jsonObject.getJSONArray(JSONKeys.CONTENT.key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    //gets key concatenated with some string e.g. deviceId "a1" constantName "imageUrl" => "a1_imageUrl"
    protected String getParametrizedKey(String... parameters) {
        String key = null;
        if (parameters != null && parameters.length != 0) {
            StringBuilder stringBuilder = new StringBuilder();

            for (String param : parameters) {
                stringBuilder.append(param).append("_");
            }
            // Each parameter is followed by an underscore and the last underscore is removed, so
            // "a","b","c" gives "a_b_c"; a null or empty parameter array yields null.
            key = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
        }
        return key;
    }

}
