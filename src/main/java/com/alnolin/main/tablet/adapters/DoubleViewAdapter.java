/*
 * Shows content items two per row. Each row is one DoubleContentItemView holding a pair of
 * consecutive items, and the last row of an odd count holds a single item.
 */
package com.alnolin.main.tablet.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.alnolin.main.common.adapters.AbstractContentItemAdapter;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.tablet.views.DoubleContentItemView;

public class DoubleViewAdapter extends AbstractContentItemAdapter {

	int height;

	public DoubleViewAdapter(ContentItem _items, int _height) {
		super(_items);
		height = _height;
	}

	@Override
	public int getCount() {
		int count = super.getCount();
		// Rounds up: 5 items give 3 rows.
		return count % 2 == 0 ? count / 2 : count / 2 + 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoubleContentItemView contentView = (DoubleContentItemView) convertView;
		int firstIndex = position * 2;
		ContentItem item1 = items[firstIndex];
		// Position 2 of 5 items gives firstIndex 4. Since 4 is not below 4, there is no partner
		// and item2 is null.
		ContentItem item2 = firstIndex < super.getCount() - 1 ? items[firstIndex + 1] : null;
		if (contentView == null) {
			// The height is used only when the view is created, and reset does not change it.
			convertView = new DoubleContentItemView(parent.getContext(), type, item1, item2, position, height,
					item.getMetadata());
		} else {
			contentView.reset(type, item1, item2, position);
		}
		return convertView;
	}
}
