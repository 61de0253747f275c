/*
 * Shows a single image with an optional description below it. get packs the image path and the
 * description resource id into the arguments, and onCreateView reads them back, so the fragment
 * can be rebuilt from its arguments alone.
 */
package com.alnolin.main.common.fragments.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolin.R;
import com.alnolin.util.ImageViewUtil;

public class ContentImageFragment extends Fragment {

	public static final String TAG = "ContentImageFragment";
	public static final String IMAGE_TAG = "image_tag";
	public static final String DESCRIPTION_TAG = "description_tag";
	
	public static final float IMAGE_ABS_SCALE = 0.55f;
	
	/**
	 * 
	 * @param imageSrc image path
	 * @param description description string resource id
	 * @return new instance of {@link ContentImageFragment}
	 */
	public static ContentImageFragment get(String imageSrc, int description) {
		// Everything goes through arguments, which the framework keeps when it recreates the
		// fragment.
		ContentImageFragment f = new ContentImageFragment();
		Bundle args = new Bundle();
		args.putString(IMAGE_TAG, imageSrc);
		args.putInt(DESCRIPTION_TAG, description);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String imageRes = getArguments().getString(IMAGE_TAG);
		int description = getArguments().getInt(DESCRIPTION_TAG, 0);
		View root = inflater.inflate(R.layout.content_image_fragment, null);
		ImageView image = (ImageView) root.findViewById(R.id.content_image_full);
		ImageViewUtil.loadImage(image, imageRes, inflater.getContext());
		TextView descView = (TextView) root.findViewById(R.id.content_image_description);
		// A description of 0 means none, so the text and its margin are left as in the layout.
		if (descView != null && description != 0) {
			descView.setText(description);
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) descView.getLayoutParams();
			int imageHeight = (int) (getResources().getDisplayMetrics().widthPixels * IMAGE_ABS_SCALE);
			// The image is taken to be 0.55 of screen width tall. On a 1080 by 1920 screen
			// imageHeight is 594, and (1920 + 594) / 1.95 gives 1289, which is 32 pixels below
			// 1257, the bottom edge of an image centred vertically.
			rlp.topMargin = (int) ((getResources().getDisplayMetrics().heightPixels + imageHeight) / 1.95f);
		}
		return root;
	}
}
