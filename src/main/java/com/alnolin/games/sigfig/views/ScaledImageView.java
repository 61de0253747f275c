/*
 * Plain ImageView subclass with only the code constructor, so it is created in code and cannot be
 * inflated from XML.
 */
package com.alnolin.games.sigfig.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image of the scroll bar; its scale type is set by the bar.
 */
public class ScaledImageView extends ImageView {

	public ScaledImageView(Context context) {
		super(context);
	}
}
