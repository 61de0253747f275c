/*
 * Frame layout that holds one image view and offers chainable setters for that image's width and
 * height.
 */
package com.alnolin.main.common.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alnolin.util.LayoutUtil;

public class ImageContainer extends FrameLayout {
	
	ImageView image;
	
	public ImageContainer(Context context, int imageRes) {
		// The delegating constructor creates and adds the image before the resource is set.
		this(context);
		image.setImageResource(imageRes);
	}
	
	public ImageContainer(Context context) {
		super(context);
		image = new ImageView(context);
		image.setLayoutParams(LayoutUtil.getFrameLayoutParams());
		
		addView(image);
	}

	public ImageView getImage() {
		return image;
	}

	/**
	 * Only replaces the reference; the child added in the constructor stays in the layout, while
	 * later size setters act on the given view.
	 */
	public void setImage(ImageView image) {
		this.image = image;
	}
	
	public ImageContainer setWidth(int width) {
		// Changes the existing params object in place without asking for a new layout, so the new
		// size appears on the next layout pass.
		image.getLayoutParams().width = width;
		return this;
	}
	
	public ImageContainer setHeight(int height) {
		image.getLayoutParams().height = height;
		return this;
	}
}
