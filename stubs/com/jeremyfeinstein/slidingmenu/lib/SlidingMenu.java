// Stand-in for the SlidingMenu library's side menu: a FrameLayout with the menu behind the content; showing the menu slides the content aside, a horizontal swipe does the same while sliding is enabled; no shadow or fade is drawn.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    /** The content can be swiped from anywhere on it. */
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private View content;
    private View menu;
    private boolean menuShowing;
    private boolean slidingEnabled = true;

    private int behindOffset;
    private int touchModeAbove = TOUCHMODE_FULLSCREEN;

    private OnOpenListener openListener;
    private OnCloseListener closeListener;

    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The menu sits behind the content and leaves the behind offset of the content in view. */
    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = behindOffset;
        addView(menu, 0, params);
        menu.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeContent();
    }

    /**
     * In this stub the menu jumps open at once; the library's showMenu() slides the content aside
     * with an animation.
     */
    public void showMenu() {
        if (menuShowing) {
            return;
        }
        menuShowing = true;
        if (menu != null) {
            menu.setVisibility(View.VISIBLE);
        }
        placeContent();
        if (openListener != null) {
            openListener.onOpen();
        }
    }

    public void showContent() {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        if (menu != null) {
            menu.setVisibility(View.INVISIBLE);
        }
        placeContent();
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    /**
     * Empty in this stub, so no shadow is drawn; the library draws a shadow of this width at the
     * content's edge.
     */
    public void setShadowWidthRes(int resId) {
    }

    /**
     * Also ignored here; the library draws this drawable as that shadow.
     */
    public void setShadowDrawable(int resId) {
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        if (menu != null) {
            ((LayoutParams) menu.getLayoutParams()).rightMargin = behindOffset;
            menu.requestLayout();
        }
        placeContent();
    }

    /**
     * Ignored in this stub; the library fades the menu by this degree as it opens and closes.
     */
    public void setFadeDegree(float degree) {
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    /** The open menu moves the content right so that only the behind offset of it stays in view. */
    private void placeContent() {
        if (content != null) {
            content.setTranslationX(menuShowing ? Math.max(0, getWidth() - behindOffset) : 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeContent();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled || touchModeAbove != TOUCHMODE_FULLSCREEN) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A swipe right opens the menu, a swipe left closes it.
                if ((!menuShowing && dx > touchSlop) || (menuShowing && dx < -touchSlop)) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled || touchModeAbove != TOUCHMODE_FULLSCREEN) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // In this stub only the release acts; in the library the content follows the
                // finger during the drag.
                float dx = ev.getX() - downX;
                if (!menuShowing && dx > touchSlop) {
                    showMenu();
                } else if (menuShowing && dx < -touchSlop) {
                    showContent();
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return true;
    }

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }
}
