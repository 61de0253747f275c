// Stand-in for the SuperToolTips library's tooltip description: the colour, content view and animation type a ToolTipView shows.
package com.haarman.supertooltips;

import android.view.View;

public class ToolTip {

    private int color;
    private View contentView;
    private int animationType;

    public ToolTip() {
    }

    public ToolTip withColor(int color) {
        this.color = color;
        return this;
    }

    public ToolTip withContentView(View view) {
        this.contentView = view;
        return this;
    }

    public ToolTip withAnimationType(int animationType) {
        this.animationType = animationType;
        return this;
    }

    public int getColor() {
        return color;
    }

    public View getContentView() {
        return contentView;
    }
}
