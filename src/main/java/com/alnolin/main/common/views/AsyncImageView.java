/*
 * Shows a remote image by asking the ImageLoader from Loader for a URL and writing the bitmap or
 * the default resource from the listener callbacks. The container of the current request is kept
 * so the next setImageUrl call can cancel it before starting another.
 */
package com.alnolin.main.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alnolin.main.common.api.internal.Loader;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * ImageView that can load its image from a URL through the app's ImageLoader. Images set with
 * setImageResource or setImageBitmap stay as they are.
 */
public class AsyncImageView extends ImageView {

	int defaultImageResId;
	ImageLoader.ImageContainer imageContainer;

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shown while an image loads and when it fails.
	 */
	public void setDefaultImageResId(int defaultImageResId) {
		this.defaultImageResId = defaultImageResId;
	}

	/**
	 * Drops the request of the previous URL, so its late answer can't replace this one. With no URL
	 * the default image shows.
	 */
	public void setImageUrl(String url) {
		if (imageContainer != null) {
			imageContainer.cancelRequest();
		}
		if (TextUtils.isEmpty(url)) {
			setImageResource(defaultImageResId);
			return;
		}
		// Volley can call onResponse at once with a null bitmap when the image is not cached,
		// which shows the default during the load; a later call brings the bitmap.
		imageContainer = Loader.getImageLoader().get(url, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null) {
					setImageBitmap(response.getBitmap());
				} else {
					setImageResource(defaultImageResId);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// Errors fall back to the same default image as an empty URL.
				setImageResource(defaultImageResId);
			}
		});
	}
}
