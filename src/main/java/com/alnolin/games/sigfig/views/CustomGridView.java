/*
 * GridView subclass whose scroll overrides run the superclass behaviour first and then pass a
 * message with the scroll values, under TAG, to L.d.
 */
package com.alnolin.games.sigfig.views;

import android.content.Context;
import android.widget.GridView;

import com.alnolin.util.L;

public class CustomGridView extends GridView {

	public static final String	TAG	= "CustomGridView";

	public CustomGridView(final Context context) {
		super(context);
	}

	@Override
	public void scrollBy(final int x, final int y) {
		// Because the superclass call comes first, the message is built after the scroll has been
		// applied.
		super.scrollBy(x, y);
		L.d(TAG, "scrollBy x = " + x + " y = " + y);
	}

	@Override
	public void scrollTo(final int x, final int y) {
		super.scrollTo(x, y);
		L.d(TAG, "scrollTo x = " + x + " y = " + y);
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		L.d(TAG, "onScrollChanged l = " + l + " t" + t + "oldl = " + oldl + "oldt = " + oldt);
	}

	@Override
	public void smoothScrollBy(final int distance, final int duration) {
		super.smoothScrollBy(distance, duration);
		L.d(TAG, "smoothScrollBy x = ");
	}

}
