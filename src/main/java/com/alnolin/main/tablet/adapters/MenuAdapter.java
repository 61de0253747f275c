/*
 * Adapter over the fixed Menu.ITEMS array that splits the screen width evenly among the items and
 * gives each a MenuItemView of that width and half as high.
 */
package com.alnolin.main.tablet.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnolin.main.common.model.Menu;
import com.alnolin.main.common.model.item.MenuItem;
import com.alnolin.main.tablet.views.MenuItemView;

/**
 * Menu items in one row across the screen width.
 */
public class MenuAdapter extends BaseAdapter {

	/**
	 * Item height as a fraction of item width, e.g. 1280 px over 5 items gives 256x128.
	 */
	private static final float ITEM_HEIGHT_FACTOR = 0.5f;

	MenuItem[] items = Menu.ITEMS;
	int itemWidth;
	int itemHeight;

	/**
	 * screenWidth is in pixels; both sizes are fixed here and reused for every view.
	 */
	public MenuAdapter(int screenWidth) {
		// Integer division drops the remainder, e.g. 1366 px over 5 items gives 273 px each and
		// leaves 1 px unused.
		itemWidth = screenWidth / items.length;
		itemHeight = (int) (itemWidth * ITEM_HEIGHT_FACTOR);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView == null ? new MenuItemView(parent.getContext(), items[position], itemWidth, itemHeight)
				: convertView;
	}
}
