/*
 * Builds the root content screen in code: a JazzyViewPager inside a FrameLayout, wrapped together
 * with a background ImageView in a ContentRootLayout that becomes the fragment's view. The order
 * of steps matters. The pager must exist before reset creates and installs the adapter, and
 * setPosition needs that adapter. Because contentRootLayout is still null during setPosition(0),
 * the layout's position update is made by hand after the layout is built.
 */
package com.alnolin.main.common.fragments.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jeremyfeinstein.jazzyviewpager.JazzyViewPager;
import com.alnolin.R;
import com.alnolin.main.common.fragments.AbstractContentRootFragment;
import com.alnolin.main.common.views.ContentRootLayout;
import com.alnolin.util.LayoutUtil;

/**
 * Holder class for main content pager
 *
 */
public class ContentRootFragment extends AbstractContentRootFragment {

	public static final String TAG = "ContentRootFragment";
	ImageView background;
	
    /* Lifecycle methods */
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		menuController = getMainActivity().getMenuController();
		
		background = new ImageView(inflater.getContext());
		background.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		contentPager = new JazzyViewPager(inflater.getContext());

		contentPager.setId(R.id.main_content_pager);
		contentPager.setPageMargin(0);
		// Keeps two pages on each side of the current one alive.
		contentPager.setOffscreenPageLimit(2);
		contentPager.setLayoutParams(LayoutUtil.getFrameLayoutParams());
		
		// Adapter init, setting to pager and set current item
		reset();
		setPosition(0);
		// Attached only after the initial positioning, so the first setPosition does not fire a
		// selection callback.
		contentPager.setOnPageChangeListener(this);

        FrameLayout contentContainer = new FrameLayout(inflater.getContext());
        contentContainer.setId(R.id.main_content_container_layout);

        contentContainer.addView(contentPager);

		contentRootLayout = new ContentRootLayout(getMainActivity(), menuController, this, contentContainer, background);
		// Stands in for the onPageSelected call that setPosition(0) skipped, because
		// contentRootLayout was still null then.
		contentRootLayout.onContentPositionUpdate(0);
		// The sound state shown in the layout starts from the activity's music setting.
		toggleSound(getMainActivity().isMusicEnabled());
		return contentRootLayout;
	}

    @Override
	public void showArrows(boolean flag) {
		contentRootLayout.showArrows(flag);
	}
}
