/*
 * Shows a tablet screen of app images in a two-column grid placed beside the header. All sizes
 * come from the display metrics: the grid sits 22% of the screen height from the top, and its cell
 * spacing is 1/30 of the height. Each cell's height is a fifth of the screen height when the
 * current item is of type MOBILE_APPS; otherwise it is 90% of the height left below the header.
 * Tapping a cell passes its position to onPositionClick in the base fragment.
 */
package com.alnolin.main.tablet.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.alnolin.R;
import com.alnolin.main.common.fragments.impl.BaseMobileAppFragment;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.views.ImageContainer;
import com.alnolin.util.ImageViewUtil;
import com.alnolin.util.L;

public class MobileAppFragment extends BaseMobileAppFragment implements AdapterView.OnItemClickListener {

	public static final float OFFSET = 0.22f;
	public static final float BG_IMAGE_DENSITY = 0.347f;
	
	/**
	 * Turns each content item into an ImageContainer that shows the item's image at a fixed
	 * height.
	 */
	private class MobileAppAdapter extends BaseAdapter {

		private ContentItem[] items;
		int height;

		MobileAppAdapter(ContentItem[] items, int height) {
			this.items = items;
			this.height = height;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			// No item object is provided; callers work with positions only.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Context ctx = parent.getContext();
			final ImageContainer imageContainer;
			// A new container is created on every call, and convertView is not reused.
			imageContainer = new ImageContainer(ctx);
			ImageViewUtil.loadImage(imageContainer.getImage(), items[position].getContentResPath(), ctx);
			imageContainer.setHeight(height);
			return imageContainer;
		}

	}

	
	
	public static MobileAppFragment get(int position) {
		final MobileAppFragment fragment = new MobileAppFragment();
		setPositionBundle(fragment, position, "content_position");
		return fragment;
	}
	
	@Override
	protected int getFragmentLayout() {
		return R.layout.content_tablet_app;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		GridView gridView = ((GridView)root.findViewById(R.id.content_legoland_grid));
		gridView.setOnItemClickListener(this);
		// For a screen 800 px tall this gives 26 px of spacing between cells in both directions.
		int offset = getResources().getDisplayMetrics().heightPixels / 30;
		gridView.setVerticalSpacing(offset);
		gridView.setHorizontalSpacing(offset);
		int offsetFromTop = (int) (getResources().getDisplayMetrics().heightPixels * OFFSET);
		contentView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels / 2;
		// With 800 px of height, offsetFromTop is 176, so the grid is 624 px tall.
		gridView.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels - offsetFromTop;
		gridView.getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels * 0.4f);
		headerImage.getLayoutParams().height = (int) (getResources().getDisplayMetrics().widthPixels * BG_IMAGE_DENSITY);
		int height;
		if (current.getType() == ContentType.MOBILE_APPS) {
			height = getResources().getDisplayMetrics().heightPixels / 5;
		} else {
			// With an 800 px tall, 1280 px wide screen the header is 444 px, so a cell is (800 -
			// 444) * 0.9 = 320 px tall.
			height = (int) ((getResources().getDisplayMetrics().heightPixels-headerImage.getLayoutParams().height) * 0.9f);
		}
		// The cell height is worked out above, before the adapter is created, because the adapter
		// keeps it.
		gridView.setAdapter(new MobileAppAdapter(current.getContentItems(), height ));
		gridView.setNumColumns(2);
		L.d("LegolandFragment", "current = " + current.getTitleRes());
		return root;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onPositionClick(position);
	}

}
