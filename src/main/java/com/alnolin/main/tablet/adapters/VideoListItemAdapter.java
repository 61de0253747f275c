/*
 * Lists video items as VideoContentItem rows. Each row spans the parent width, and its height is a
 * fixed share of that width. New rows are linked to the VideoFragment that owns the list. For
 * VIDEO content the adapter gives each position its own view type, so rows are not swapped between
 * positions.
 */
package com.alnolin.main.tablet.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.alnolin.main.common.adapters.AbstractContentItemAdapter;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.tablet.fragments.VideoFragment;
import com.alnolin.main.tablet.views.VideoContentItem;

public class VideoListItemAdapter extends AbstractContentItemAdapter {

	public static final String TAG = "VideoListItemAdapter";

	public static final float SCALE_FACTOR = 0.29f;

	VideoFragment targetFragment;
	int parentWidth;

	public VideoListItemAdapter(ContentItem _items, VideoFragment fragment, int _parentWidth) {
		super(_items);
		this.targetFragment = fragment;
		this.parentWidth = _parentWidth;
		// Sets the inherited itemHeight: a 1000 px parent gives 1000 * 0.29 = 290 px rows.
		this.itemHeight = (int) (parentWidth * SCALE_FACTOR);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VideoContentItem contentView = null;
		if (convertView == null) {
			contentView = new VideoContentItem(parent.getContext(), type, items[position], position, parentWidth,
					itemHeight);
			// The fragment is set only on creation. Recycled rows keep the fragment they were
			// built with.
			contentView.setTargetFragment(targetFragment);
		} else {
			contentView = (VideoContentItem) convertView;
			contentView.reset(type, items[position], position);
		}
		return contentView;

	}

	@Override
	public int getViewTypeCount() {
		// For VIDEO every position is its own view type, so a row is only ever recycled for the
		// same position. A list view needs at least one type, also with no items.
		return type == ContentType.VIDEO ? Math.max(1, getCount()) : super.getViewTypeCount();
	}

	/**
	 * Pairs with getViewTypeCount: positions run from 0 to count - 1, inside the declared type
	 * range.
	 */
	@Override
	public int getItemViewType(int position) {
		return type == ContentType.VIDEO ? position : super.getItemViewType(position);
	};
}
