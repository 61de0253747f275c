/*
 * Builds the phone content list rows and picks one row height for all of them from the screen
 * width, the height available to the list and the content type. The constructor caps the row
 * count, derives a height that fits that many rows and a height from a fraction of the width, then
 * chooses between them by type; type, items and itemHeight belong to the base class. getView hands
 * itemHeight only to newly created rows, while recycled rows are rebound with the type, item and
 * position and keep their height.
 */
package com.alnolin.main.phone.adapters;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnolin.R;
import com.alnolin.main.common.adapters.AbstractContentItemAdapter;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.phone.model.PhoneContent;
import com.alnolin.main.phone.views.ContentListItemView;
import com.alnolin.util.LayoutUtil;

public class ContentListAdapter extends AbstractContentItemAdapter {

	public static final float IMAGES_SCALE = 0.28f;
	int maxItemCount;

	public ContentListAdapter(ContentItem holder, Resources res, ListView lv, int contentHeight) {
		super(holder);
		
		// The list is sized for at most 5 rows when the holder has the smallest top offset,
		// otherwise 4.
		maxItemCount = holder.getTopOffset() == PhoneContent.OFFSET_SMALLEST ? 5 : 4;
		// With no items the height step is skipped and itemHeight stays as the base class left it.
		if (getCount() == 0) {return;}
		
		// A single item is sized as if the list were full, so it does not stretch over the whole
		// area; larger counts are clamped to the cap. With a cap of 4, one item sizes for 4, three
		// for 3 and seven for 4.
		int totalItemsCount = getCount() == 1 ? maxItemCount : getCount();
		totalItemsCount = totalItemsCount > maxItemCount ? maxItemCount : totalItemsCount;
		DisplayMetrics dm = res.getDisplayMetrics();
		int margins = (int) res.getDimension(R.dimen.main_base_margin);
		int itemWidth = dm.widthPixels - margins * 2;
		// A screen 1080 px wide with 24 px margins gives itemWidth 1032 and smallItemWidth 288.
		int smallItemWidth = (int) (itemWidth * IMAGES_SCALE);
		int maxItemHeight = LayoutUtil.getChildElementHeight(contentHeight, lv.getDividerHeight(), totalItemsCount);
		
		switch (type) {
		case MOVIE:
			// Movie rows take the smaller of the fitted height and the width-based height, so they
			// neither overflow the list nor grow taller than that width.
			itemHeight = maxItemHeight > smallItemWidth ? smallItemWidth : maxItemHeight;
			break;
		case LEGOLAND:
			itemHeight = (int) (dm.heightPixels * 0.2f);
			break;
		case BUILDING_SETS:
		case IMAGE:
		case VIDEO:
		case TEXT:
			itemHeight = smallItemWidth;
			break;
		default:
			break;
		}
		
		// Types the switch does not handle leave itemHeight at zero and so fall back to the height
		// that fits the capped row count.
		if (itemHeight == 0) {
			itemHeight = maxItemHeight;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentListItemView view;
		if (convertView == null) {
			view = new ContentListItemView(parent.getContext(), type, items[position], position, itemHeight);
		}
		else {
			view = (ContentListItemView) convertView;
			view.reset(type, items[position], position);
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		// For VIDEO each position is its own view type, so a row is only ever recycled into the
		// same position. A list view needs at least one type, also with no items.
		return type == ContentType.VIDEO ? Math.max(1, getCount()) : super.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return type == ContentType.VIDEO ? position : super.getItemViewType(position);
	}
}
