/*
 * Lays out the tablet building-set screen by sizing views from the display height after the base
 * fragment has inflated its layout. The footer image is 0.4 of the screen height with a 1.25
 * width-to-height ratio. The description container is half that height, and the video image is 0.3
 * of the screen height with its width derived from the 0.85 ratio.
 */
package com.alnolin.main.tablet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnolin.R;
import com.alnolin.main.common.fragments.impl.BaseSetFragment;

public class BuildingSetFragment extends BaseSetFragment {

	public static final float TOP_LINE_HEIGHT = 0.03f;
	public static final float FOOTER_IMAGE_ABS_HEIGHT = 0.4f;
	public static final float FOOTER_IMAGE_SCALE = 1.25f;
	public static final float VIDEO_IMAGE_SCALE = 0.85f;

	
	public static BaseSetFragment get(int position) {
		final BaseSetFragment fragment = new BuildingSetFragment();
		setPositionBundle(fragment, position, "content_position");
		return fragment;
	}
	
	@Override
	protected int getFragmentLayout() {
		return R.layout.content_tablet_buildingset;
	}
	@Override
	protected float getTopLineHeight() {
		// A fixed fraction is returned here instead of TOP_LINE_HEIGHT.
		return 0.018749999f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		// For a screen 800 px tall, fHeight is 320 and fWidth is 400.
		final int fHeight = (int) (getResources().getDisplayMetrics().heightPixels * FOOTER_IMAGE_ABS_HEIGHT);
		final int fWidth = (int) (fHeight * FOOTER_IMAGE_SCALE);
		footerImage.getLayoutParams().height = fHeight;
		footerImage.getLayoutParams().width = fWidth;

		final View descriptionContainer = root
				.findViewById(R.id.content_set_description_container);
		// Tied to the footer height, so with 800 px the description container is 160 px.
		descriptionContainer.getLayoutParams().height = fHeight / 2;

		videoImage.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels * 0.3f);
		// Width is the height divided by 0.85, so a 240 px height gives a width of 282 px.
		videoImage.getLayoutParams().width = (int) (videoImage.getLayoutParams().height / VIDEO_IMAGE_SCALE);
		return root;
	}
	
}
