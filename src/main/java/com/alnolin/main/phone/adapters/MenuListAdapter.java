/*
 * Serves the fixed menu entries as MenuItemView rows whose height is a fixed fraction of the
 * screen height. getView computes that height once and reuses it, and getImageWidth derives an
 * image size from it minus a view's vertical margins.
 */
package com.alnolin.main.phone.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.alnolin.main.common.model.Menu;
import com.alnolin.main.common.model.item.MenuItem;
import com.alnolin.main.phone.views.MenuItemView;

public class MenuListAdapter extends BaseAdapter {
	
	public static final float LIST_ABS_HEIGHT = 0.45f;
	public static final float LIST_CHILD_ABS_HEIGHT = 0.094f;
	MenuItem [] items = Menu.ITEMS;
	int childHeight;

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context ctx = parent.getContext();
		MenuItem mi = items[position];
		
		// Computed on the first getView and reused afterwards; a 1920 px tall screen gives 180 px.
		if (childHeight == 0) {
			childHeight = (int) (ctx.getResources().getDisplayMetrics().heightPixels * LIST_CHILD_ABS_HEIGHT);
		}
		
		convertView = convertView == null ? new MenuItemView(ctx, mi, childHeight) : convertView;
		return convertView;
	}
	
	/**
	 * Needs a view laid out in a LinearLayout and a prior getView call; before that childHeight is
	 * zero and the result is negative margins only.
	 */
	public int getImageWidth(View view) {
		int topMargin = -1, bottomMargin = -1;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		topMargin = lp.topMargin;
		bottomMargin = lp.bottomMargin;
		return childHeight - topMargin - bottomMargin;
	}
}
