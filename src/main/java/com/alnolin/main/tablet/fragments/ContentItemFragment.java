/*
 * Shows a tablet content page as a grid or as a horizontal list, depending on the current item's
 * type. getType is the single mapping: no type, or any type other than BUILDING_SETS, TEXT or
 * IMAGE, gives GRID. Both the layout choice and the view setup go through getType, so the layout
 * always contains the widget type that initGrid or initList casts contentView to. The root view is
 * built once and reused on later onCreateView calls.
 */
package com.alnolin.main.tablet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alnolin.R;
import com.alnolin.main.common.fragments.impl.BaseContentItemFragment;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.tablet.adapters.ContentGridAdapter;
import com.alnolin.main.tablet.adapters.DoubleViewAdapter;
import com.alnolin.util.ImageUtil;

import it.sephiroth.android.library.widget.HListView;

public class ContentItemFragment extends BaseContentItemFragment {

	public static final float BG_IMAGE_DENSITY = 0.625f;
	public static final String TAG = "ContentItemFragment";
	
	/**
	 * 
	 * @param position position of the content item
	 * @return instance of ContentItemFragment with position initialized
	 */
	public static ContentItemFragment get(int position) {
		final ContentItemFragment fragment = new ContentItemFragment();
		setPositionBundle(fragment, position, "content_position");
		return fragment;
	}

	@Override
	protected int getFragmentLayout() {
		// Must agree with the switch in onCreateView, because the inflated layout decides whether
		// contentView is a GridView or an HListView.
		final Type type = getType(current);
		switch (type) {
		case GRID:
			return R.layout.main_tablet_fragment_content;
		case LIST:
			return R.layout.main_tablet_fragment_content_list;
		}
		// Reached only if the switch returns nothing, which gives the grid layout as the fallback.
		return R.layout.main_tablet_fragment_content;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View root;
		// When a root view already exists it is returned as is, so the header sizing and adapter
		// setup below run only the first time.
		if (this.root!=null) {
			root = this.root;
		} else {
			root = super.onCreateView(inflater, container, savedInstanceState);
			// The header height follows the screen width; for example a width of 1280 gives 800
			// px.
			headerImage.getLayoutParams().height = (int) (getResources().getDisplayMetrics().widthPixels * BG_IMAGE_DENSITY);
			final Type type = getType(current);
			switch (type) {
			case GRID:
				initGrid();
				break;
			case LIST:
				initList();
				break;
			}
		}
		return root;
	}
	
	private void initGrid() {
		final GridView gridView = (GridView) contentView;
		// The blank selector removes the default pressed or selected highlight from grid cells.
		gridView.setSelector(ImageUtil.getBlankDrawable());
		gridView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
		final ContentGridAdapter adapter = new ContentGridAdapter(current, gridView);
		// The adapter decides the column count, so it is created before the grid is configured.
		gridView.setNumColumns(adapter.getColumns());
		
		gridView.setAdapter(adapter);
	}
	private void initList() {
		final HListView listView = (HListView) contentView;
		listView.setSelector(ImageUtil.getBlankDrawable());
		listView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
		// Receives the current item and contentHeight, which the base fragment provides.
		final DoubleViewAdapter adapter = new DoubleViewAdapter(current, contentHeight);
		listView.setAdapter(adapter);
		// The spacing between list entries comes from a dimension resource, so it scales with
		// screen density.
		listView.setDividerWidth((int) getResources().getDimension(R.dimen.content_list_divider_size));
	}
	
	enum Type {
		GRID,
		LIST
	}
	
	private Type getType(ContentItem current) {
		final Type currentType;
		// A missing type falls back to the grid.
		if (current.getType() == null) {
			currentType = Type.GRID;
		} else {
			switch (current.getType()) {
			case BUILDING_SETS:
			case TEXT:
			case IMAGE:
				currentType = Type.LIST;
				break;
			default:
				currentType = Type.GRID;
				break;
			}
		}
		return currentType;
	}
	
}
