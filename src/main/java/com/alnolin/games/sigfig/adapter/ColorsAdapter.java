/*
 * Supplies color swatch buttons for a picker. The constructor copies drawable ids from one of two
 * typed arrays, and getView shows each one in a square ItemView2 whose side is the height passed
 * in. A chosen position is turned into an ItemColor by its index alone.
 */
package com.alnolin.games.sigfig.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnolin.R;
import com.alnolin.games.sigfig.model.ItemColor;
import com.alnolin.games.sigfig.model.Step;
import com.alnolin.games.sigfig.views.ItemView2;

public class ColorsAdapter extends BaseAdapter {

    private int[] colors;
    private int height;
    private int width;

    public ColorsAdapter(Context context, Step step, int height) {
        TypedArray array;
        // The hair step uses its own swatch array, and every other step shares the general one.
        if (step == Step.HAIR) {
        	array = context.getResources().obtainTypedArray(R.array.sigfig_colors_hair_btn_array);
        } else {
        	array = context.getResources().obtainTypedArray(R.array.sigfig_colors_btn_array);    	
        }
        colors = new int[array.length()];
        Log.d("ColorsAdapter", "colors "+colors.length);

        for (int i = 0; i < array.length(); i++) {
            colors[i] = array.getResourceId(i, 0);
        }
        // The ids were copied into the int array first, so the TypedArray is no longer needed and
        // can be recycled.
        array.recycle();
        this.height = this.width = height;
    }

    @Override
    public int getCount() {
        return colors.length;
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
            itemView = new ItemView2(viewGroup.getContext(), width, height);
            // The scale type is set only when a view is created, and recycled views keep it.
            itemView.getImage().setScaleType(ImageView.ScaleType.FIT_XY);
        }
        itemView.getImage().setImageResource(colors[i]);
        return itemView;
    }

    public ItemColor getColorForPosition(int i){
        // The position is passed straight through as the color id, so swatch order in the arrays
        // must match ItemColor ids.
        return ItemColor.getColorForId(i);
    }
}
