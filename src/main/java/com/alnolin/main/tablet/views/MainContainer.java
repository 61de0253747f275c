/*
 * Frame layout with a bottom view at index 0 and a top view at index 1. Touch events go to the top
 * view first and reach the bottom view only when the top view does not consume them.
 */
package com.alnolin.main.tablet.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alnolin.util.LayoutUtil;

/**
 * Special container for disable main content when it has other screen on top
 * 
 */
public class MainContainer extends FrameLayout {

    private View topView;
    private View bottomView;

    public MainContainer(Context context) {
        super(context);
    }

    /**
     * Index 1 needs a child already at index 0, so addBottomComponent must run first.
     */
    public void addTopComponent(View view) {
        this.topView = view;
        addView(view, 1);
    }

    public void addBottomComponent(View view) {
        view.setLayoutParams(LayoutUtil.getMatchParentParams());
        this.bottomView = view;
        addView(view, 0);
    }

    /**
     * Both components must be set before touches arrive.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return topView.dispatchTouchEvent(ev) || bottomView.dispatchTouchEvent(ev);
    }

}
