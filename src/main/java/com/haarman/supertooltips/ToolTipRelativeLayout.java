/*
 * A RelativeLayout that tracks one tooltip. showToolTipForView creates a ToolTipView, adds it as a
 * child, and keeps a reference to it. The next touch down handled by the layout then removes it.
 */
package com.haarman.supertooltips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class ToolTipRelativeLayout extends RelativeLayout {

	/**
	 * Only the most recent tooltip is referenced, and showing another one replaces the reference.
	 */
	ToolTipView toolTipView;

	public ToolTipRelativeLayout(Context context) {
		super(context);
	}

	public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolTipRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ToolTipView showToolTipForView(ToolTip toolTip, View view) {
		toolTipView = new ToolTipView(getContext());
		toolTipView.setToolTip(toolTip, view);
		addView(toolTipView);
		return toolTipView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Remove ToolTipView
		if (toolTipView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
			toolTipView.remove();
			toolTipView = null;
			// The touch that dismisses the tooltip is consumed and not passed on to the layout.
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void removeView(View view) {
		super.removeView(view);
		// If the ToolTipView was removed programmatically, set toolTipView to null
		if (view != null && view.equals(toolTipView)) {
			toolTipView = null;
		}
	}
}
