// Stand-in for the SuperToolTips library's tooltip view: shows the tooltip's content view on its colour, placed just below the anchor view, and takes itself out of its parent on remove().
package com.haarman.supertooltips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ToolTipView extends LinearLayout {

	private View anchor;

	public ToolTipView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setToolTip(ToolTip toolTip, View view) {
		anchor = view;
		removeAllViews();
		FrameLayout content = new FrameLayout(getContext());
		content.setBackgroundColor(toolTip.getColor());
		content.addView(toolTip.getContentView());
		addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/** Centres the tooltip under the anchor, kept inside the parent's left and right edges. */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		View parent = (View) getParent();
		if (anchor != null && parent != null) {
			int[] anchorLocation = new int[2];
			int[] parentLocation = new int[2];
			anchor.getLocationOnScreen(anchorLocation);
			parent.getLocationOnScreen(parentLocation);
			float x = anchorLocation[0] - parentLocation[0] + anchor.getWidth() / 2 - getWidth() / 2;
			setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
			setY(anchorLocation[1] - parentLocation[1] + anchor.getHeight());
		}
	}

	public void remove() {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
