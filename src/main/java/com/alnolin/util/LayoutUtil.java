/*
 * Builds preset layout-parameter objects for several container types, splits a list's height
 * evenly among its children, and makes touch listeners with a fixed consume result. Each getter
 * returns a new params object, so a caller can change it without affecting other views. The height
 * helpers subtract the dividers between rows before dividing, so the rows plus the dividers fill
 * the parent.
 */
package com.alnolin.util;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class LayoutUtil {

    public static ViewGroup.LayoutParams getMatchParentParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static ViewGroup.LayoutParams getWrapContentParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static FrameLayout.LayoutParams getFrameLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Wraps content and centres it horizontally only. The vertical position is left to the
     * FrameLayout default.
     */
    public static FrameLayout.LayoutParams getDefaultLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        return params;
    }

    public static FrameLayout.LayoutParams getCenterLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * The same margin goes on all four sides. Like all LayoutParams margins, it is in pixels.
     */
    public static FrameLayout.LayoutParams getCenterLayoutParams(int margin) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.rightMargin = margin;
        params.leftMargin = margin;
        return params;
    }

    public static RelativeLayout.LayoutParams getRelativeParams() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static AbsListView.LayoutParams getAbsListLayoutParams() {
        return new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * There is one divider fewer than there are children. Integer division drops the remainder.
     * Example: parent 1000, divider 10, three children gives (1000 - 2*10) / 3 = 326, leaving 2 px
     * unused. childNumbers must be positive, because zero throws ArithmeticException.
     */
    public static int getChildElementHeight(int parentHeight, int elementDividerHeight, int childNumbers) {
        return (parentHeight - (childNumbers - 1) * elementDividerHeight) / childNumbers;
    }

    /**
     * The cast means the list must be a ListView, or a ClassCastException is thrown. getHeight is
     * 0 until the list has been laid out.
     */
    public static int getChildElementHeight(AbsListView list, int childNumbers) {
        return getChildElementHeight(list.getHeight(), ((ListView) list).getDividerHeight(), childNumbers);
    }

    /**
     * The flag is captured once, so the listener gives the same answer for every event on every
     * view it is attached to.
     */
    public static View.OnTouchListener getBlankTouchListener(final boolean shouldConsumeEvent) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {  // return true если хотим чтобы событие не передавались дальше на эелементы , по которым мы кликаем в данный момент
                return shouldConsumeEvent;
            }
        };
    }
}
