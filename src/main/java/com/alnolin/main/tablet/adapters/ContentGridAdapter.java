/*
 * Sizes the cells of a grid of content items from the content type, the item count and the grid's
 * own layout params. The constructor picks a column count and a height-to-width scale factor, then
 * computes the rows, the cell size and the vertical spacing. It applies the spacing to the grid
 * directly. getView builds or rebinds a ContentGridItemView at that size. The grid must already
 * carry RelativeLayout params with a set width and height when the adapter is built.
 */
package com.alnolin.main.tablet.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.alnolin.main.common.adapters.AbstractContentItemAdapter;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.tablet.views.ContentGridItemView;
import com.alnolin.util.L;

public class ContentGridAdapter extends AbstractContentItemAdapter {

	public static final String TAG = "ContentGridAdapter";

	public static final float IMAGE_SCALE_FACTOR = 0.54f;
	public static final float MOVIE_SCALE_FACTOR = 0.50f;
	public static final float DESCRIPTION_SCALE_FACTOR = 0.47f;
	public static final float SETS_SCALE_FACTOR = 0.54f;
	public static final float DEFAULT_IMAGES_SCALE_FACTOR = 0.67f;
	int columns;
	int rows;

	int itemWidth;
	int itemHeight;
	int verticalSpacing;
	boolean fullVisible;
	private float scaleFactor;
	public static final float DEFAULT_SIZE_OFFSET_X = 0.95f;
	public static final float DEFAULT_SIZE_OFFSET_Y = 0.95f;

	public ContentGridAdapter(ContentItem _items, GridView targetView) {
		super(_items);
		L.d(TAG, "type = " + type + " meta " + _items.getMetadata() + " count = " + this.getCount());
		// Main types start with 2 columns and others with 3. IMAGE, TEXT, MOVIE and the default
		// case keep that value, while the switch replaces it for apps and sets.
		columns = type.isMain() ? 2 : 3;
		switch (type) {
			case MOBILE_APPS:
				if ("Legoland".equals(_items.getMetadata())) {
					columns = 5;
				} else {
					scaleFactor = DEFAULT_IMAGES_SCALE_FACTOR;
					columns = 2;
				}
				break;
			case BUILDING_SETS:
				scaleFactor = SETS_SCALE_FACTOR;
				columns = 3;
				break;
			case IMAGE:
				scaleFactor = IMAGE_SCALE_FACTOR;
				break;
			default:
				scaleFactor = DEFAULT_IMAGES_SCALE_FACTOR;
				break;
			case TEXT:
				scaleFactor = DESCRIPTION_SCALE_FACTOR;
				break;
			case MOVIE:
				scaleFactor = MOVIE_SCALE_FACTOR;
				break;
		}
		// Ceiling division: 7 items in 3 columns give 7/3 = 2 plus 1 for the remainder, so 3 rows.
		rows = getCount() / columns + (getCount() % columns > 0 ? 1 : 0);
		fullVisible = rows <= 2;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
		int viewWidth = params.width;
		// Only the height above the bottom margin is shared out among rows and spacing.
		int viewHeight = params.height - params.bottomMargin;
		// Five percent of the width is left over. A 1000 px grid with 3 columns gives 1000 * 0.95
		// / 3 = 316 px per cell.
		itemWidth = (int) (viewWidth * DEFAULT_SIZE_OFFSET_X / columns);
		// App items whose metadata matches this value get square cells.
		if (type == ContentType.MOBILE_APPS && "Legoland".equals(_items.getMetadata())) {
			itemHeight = itemWidth;
		} else {
			// With at most two rows, the rows fill the height and the width follows from the scale
			// factor. A 600 px height and 2 rows give 600 * 0.95 / 2 = 285 px high and 285 / 0.54
			// = 527 px wide.
			if (fullVisible) {
				float rowHeight = viewHeight * DEFAULT_SIZE_OFFSET_Y / rows;
				itemHeight = (int) rowHeight;
				itemWidth = (int) (rowHeight / scaleFactor);
			} else {
				// With more rows the grid scrolls, so the height follows the column width: 316 *
				// 0.54 = 170 px.
				itemHeight = (int) (itemWidth * scaleFactor);
			}
			if (scaleFactor == 0) {
				itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		}
		// Half of the height not given to rows becomes row spacing: 600 * 0.05 / 2 = 15 px.
		verticalSpacing = (int) (viewHeight * (1 - DEFAULT_SIZE_OFFSET_Y) / 2f);
		targetView.setVerticalSpacing(verticalSpacing);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view gets the computed cell size. A recycled one keeps its size and is only
		// rebound to the new item.
		ContentGridItemView contentView = (ContentGridItemView) convertView;
		if (contentView == null) {
			convertView = new ContentGridItemView(parent.getContext(), type, items[position], position, itemWidth,
					itemHeight);
		} else {
			contentView.reset(type, items[position], position);
		}
		return convertView;
	}

	public int getRows() {
		return rows;
	}

	public int getColumns() {
		return columns;
	}

}
