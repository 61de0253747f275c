/*
 * Builds the app-style item screen: it looks up the item by position in the activity's provider,
 * shows its description and header image, and shows the back controls. It also wires a download
 * button that opens the market link taken from the item's first extra resource. Items of type
 * MOBILE_APPS get a black background with white description text.
 */
package com.alnolin.main.common.fragments.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.R;
import com.alnolin.main.common.fragments.AbstractContentItemFragment;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.util.ImageViewUtil;
import com.alnolin.util.L;
import com.miralor.FontsHelper;

/**
 * Abstract base class for all legoland fragments
 *
 */
public abstract class BaseMobileAppFragment extends AbstractContentItemFragment {

	public static final String TAG = "LegolandFragment";
	protected View contentView;
	protected TextView description;
	protected ImageView headerImage;
	protected Button downloadBtn;
	
	/**
	 * Content providing methods
	 */
	
	@Override
	protected ContentItem getCurrentItem(int position) {
		return getMainActivity().getContentItemsProvider().getItem(position);
	}

	/** 
	 * {@link View.OnClickListener} handling the download button,
	 * which opens the market link of the current item
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.content_download_btn:
				// The link is the string resource at index 0 of getExtraRes; an empty array throws
				// ArrayIndexOutOfBoundsException.
				String url = getResources().getString(current.getExtraRes()[0]);
				getMainActivity().goToMarket(url);
				break;
			}
		}
	};
	
	/* Lifecycle methods */
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On a later call super returns the cached root, and the lookups and setup below run again
		// on that same view.
		View root = super.onCreateView(inflater, container, savedInstanceState);
		
		L.d(TAG, "current = " + current.getType());
		
		description = (TextView) root.findViewById(R.id.content_legoland_description);
		
		headerImage = (ImageView) root.findViewById(R.id.content_header_image);
		downloadBtn = (Button) root.findViewById(R.id.content_download_btn);
		downloadBtn.setOnClickListener(clickListener);
		// The typeface comes from FontsHelper, keyed by a string resource, using the inflater's
		// context.
		downloadBtn.setTypeface(FontsHelper.getTypeface(inflater.getContext(), R.string.font_opensans_extrabold));
		contentView = root.findViewById(R.id.content_container);
		if(current.getType() == ContentType.MOBILE_APPS){
            root.setBackgroundColor(getResources().getColor(android.R.color.black));
            description.setTextColor(getResources().getColor(android.R.color.white));
        }
		// setText(int) treats the value as a resource id, so getContentRes must name an existing
		// string.
		description.setText(current.getContentRes());
		
		ImageViewUtil.loadImage(headerImage, current.getImageResPath(), getActivity());
		showControls(root);
		
		contentView =  root.findViewById(R.id.content_container);
		
		return root;
	}
	
	/* Clicks and tap handling methods */
	
	protected void onPositionClick(int position) {
		// Opens IMAGE content for the current item at the given position; this class itself never
		// calls it.
		getMainActivity().onContentSelect(ContentType.IMAGE, current, position);
	}
}
