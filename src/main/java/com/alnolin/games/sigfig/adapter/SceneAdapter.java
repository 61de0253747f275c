/*
 * Backs the scene picker with two parallel lists built from typed arrays. getView shows the small
 * button images, and getItemForPosition returns the full-size scene image at the same index. Cells
 * are half of GameLayout's item width wide and a third of it tall, so a 300 px width gives 150 by
 * 100 cells. The last scene carries CleanScene metadata and is drawn over a box background.
 */
package com.alnolin.games.sigfig.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnolin.R;
import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.ItemType;
import com.alnolin.games.sigfig.views.GameLayout;
import com.alnolin.games.sigfig.views.ItemView2;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends BaseAdapter {

    List<Item> sceneSelectItems;
    List<Item> sceneFullItems;

    public SceneAdapter(Context context) {

    	TypedArray sceneSelectArray = context.getResources().obtainTypedArray(R.array.sigfig_scenes_btn_array);
        TypedArray sceneFullArray = context.getResources().obtainTypedArray(R.array.sigfig_scenes_full_array);
        sceneSelectItems = new ArrayList<Item>();
        sceneFullItems = new ArrayList<Item>();

        // Both arrays are read up to the button array's length, so the full-image array is
        // expected to have at least as many entries, in the same order.
        for (int i = 0; i < sceneSelectArray.length(); i++) {
            Item item = new Item(ItemType.SCENE);
            Item fullItem = new Item(ItemType.SCENE);
            item.setResId(sceneSelectArray.getResourceId(i, 0));
            fullItem.setResId(sceneFullArray.getResourceId(i, 0));
            sceneSelectItems.add(item);
            sceneFullItems.add(fullItem);
            if (i == sceneSelectArray.length() - 1) { // last item is 'CleanScene'
                item.setMetadata("CleanScene");
            }
        }

        // Both arrays are recycled only after every id has been copied into Item objects.
        sceneSelectArray.recycle();
        sceneFullArray.recycle();
    }

    @Override
    public int getCount() {
        return sceneSelectItems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ItemView2 itemView = (ItemView2) convertView;
        if (itemView == null) {
            // The size is fixed when the view is created, and a recycled view keeps it.
            itemView = new ItemView2(viewGroup.getContext(), getChildWidth(GameLayout.getParams().getItemsWidth()), getChildHeight(GameLayout.getParams().getItemsWidth()));
        }
        Item item = sceneSelectItems.get(i);
        itemView.getImage().setImageResource(item.getItemResourceId());

        // All items with metadata have box background; a recycled view drops it for other scenes.
        if (item.getMetadata() != null) {
            itemView.getBg().setImageResource(R.drawable.sigfig_clear_button_box);
        } else {
            itemView.getBg().setImageDrawable(null);
        }

        return itemView;
    }

    public Item getItemForPosition(int position){
        // Returns the full-size item, not the button item shown in the cell. Only button items
        // carry the CleanScene metadata.
        return sceneFullItems.get(position);
    }

    int getChildWidth(int parentWidth) {
        return (int) (parentWidth / 2f);
    }

    int getChildHeight(int parentWidth) {
        return (int) (parentWidth / 3f);
    }
}
