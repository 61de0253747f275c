// Stand-in for the SuperToolTips library's tooltip description: the colour and content view a ToolTipView shows (no animation).
package com.haarman.supertooltips;

import android.view.View;

public class ToolTip {

	private int color;
	private View contentView;

	public ToolTip withColor(int color) {
		this.color = color;
		return this;
	}

	public ToolTip withContentView(View view) {
		this.contentView = view;
		return this;
	}

	public ToolTip withAnimationType(int animationType) {
		// The type is ignored in this stub; the library keeps it to animate the tooltip.
		return this;
	}

	public int getColor() {
		return color;
	}

	public View getContentView() {
		return contentView;
	}
}
