/*
 * Fills the common item screen: it looks up the item by position in the activity's provider, loads
 * its header image and sizes the content area from the item's top offset. It also changes the logo
 * and background according to content type and metadata. The back controls are shown only for
 * items whose type is not main or whose metadata is "Legoland".
 */
package com.alnolin.main.common.fragments.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnolin.R;
import com.alnolin.main.common.fragments.AbstractContentItemFragment;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.util.ImageViewUtil;

/**
 * Intermediate abstract base class for all content item fragments
 *
 */
public abstract class BaseContentItemFragment extends AbstractContentItemFragment {

    protected ImageView logo;

	protected View contentView;
	protected ImageView headerImage;
	protected int contentHeight;
	protected int listMargin;

    /* Content providing methods */

    @Override
	protected ContentItem getCurrentItem(int position) {
		return getMainActivity().getContentItemsProvider().getItem(position);
	}

    /* Lifecycle methods */
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returns the cached root before super runs, so on reuse neither super's detaching from
		// the old parent nor the refresh of current happens here.
		if (root != null) {
			return root;
		}

        root = super.onCreateView(inflater, container, savedInstanceState);
        logo = (ImageView) root.findViewById(R.id.main_content_logo);
        headerImage = (ImageView) root.findViewById(R.id.content_header_image);
        contentView = root.findViewById(R.id.main_content_viewgroup);
        ImageViewUtil.loadImage(headerImage, current.getImageResPath(), getActivity());

        // An item with a null type counts as not from a game.
        boolean fromGame = current.getType() != null && !current.getType().isMain();
        boolean legoland = "Legoland".equals(current.getMetadata());
        if (fromGame || legoland) {
            showControls(root);
        }

        if (contentView != null) {
            // The cast truncates: with heightPixels 1920 and a top offset of 0.25, listMargin is
            // 480 and contentHeight is 1440, so the area fills the screen below the margin.
            listMargin = (int) (getResources().getDisplayMetrics().heightPixels * current.getTopOffset());
            ((RelativeLayout.LayoutParams) contentView.getLayoutParams()).topMargin = listMargin;
            contentHeight = getResources().getDisplayMetrics().heightPixels - listMargin;
            contentView.getLayoutParams().height = contentHeight;
        }

        // A switch on a null enum throws NullPointerException, so a null type returns first.
        if (current.getType() == null) {
            return root;
        }
        switch (current.getType()) {
            case IMAGE:
                // IMAGE falls through to the VIDEOGAME logo only when the metadata is
                // "video_game_images".
                if (!"video_game_images".equals(current.getMetadata())) {
                    return root;
                }
            case VIDEOGAME:
                logo.setImageResource(R.drawable.logo_videogame);
                logo.getLayoutParams().height = (int) getResources().getDimension(R.dimen.main_logo_videogame_height);
                logo.requestLayout();
                break;
            case MOBILE_APPS:
            case LEGOLAND:
                // MOBILE_APPS and LEGOLAND both hide the logo, then fall into default.
                logo.setVisibility(View.GONE);
                // The white background depends on the metadata, not the type, so it applies only
                // to Legoland-tagged items reaching this case.
                if (legoland) {
                    root.setBackgroundColor(getResources().getColor(android.R.color.white));
                }
        	default:
                break;
        }
		return root;
	}
}
