// Stand-in for the MenuDrawer 2.x library's drawer base: a ViewGroup holding a menu view and a content view; openMenu/closeMenu show or hide the menu and report the state change (0 closed, 8 open).
package net.simonvt.menudrawer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class MenuDrawer extends ViewGroup {

    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 8;

    /** setTouchMode(0): the drawer cannot be dragged open or closed. */
    public static final int TOUCH_MODE_NONE = 0;
    /** setTouchMode(1): the drawer is dragged from its edge, within mTouchBezelSize. */
    public static final int TOUCH_MODE_BEZEL = 1;

    protected View mMenuView;
    protected View mContentView;
    protected int mMenuSize;
    protected int mTouchBezelSize;
    protected int mTouchMode = TOUCH_MODE_BEZEL;
    protected int mDrawerState = STATE_CLOSED;

    private OnDrawerStateChangeListener mOnDrawerStateChangeListener;

    /**
     * The drawer is not attached to the activity here; the caller adds it to a layout. The drag
     * mode names what moves with the drawer; the content view always does in this stand-in.
     */
    public MenuDrawer(Activity activity, int dragMode) {
        super(activity);
    }

    public void setContentView(View view) {
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = view;
        addView(view, 0);
    }

    public void setMenuView(View view) {
        if (mMenuView != null) {
            removeView(mMenuView);
        }
        mMenuView = view;
        addView(view);
        view.setVisibility(mDrawerState == STATE_OPEN ? View.VISIBLE : View.INVISIBLE);
    }

    public void setMenuSize(int size) {
        mMenuSize = size;
        requestLayout();
    }

    public void setTouchMode(int mode) {
        mTouchMode = mode;
    }

    /** Opens at once; there is no animation in this stand-in. */
    public void openMenu(boolean animate) {
        setDrawerState(STATE_OPEN);
    }

    /** Closes at once; there is no animation in this stand-in. */
    public void closeMenu(boolean animate) {
        setDrawerState(STATE_CLOSED);
    }

    public void setOnDrawerStateChangeListener(OnDrawerStateChangeListener listener) {
        mOnDrawerStateChangeListener = listener;
    }

    private void setDrawerState(int state) {
        if (state == mDrawerState) {
            return;
        }
        int oldState = mDrawerState;
        mDrawerState = state;
        if (mMenuView != null) {
            mMenuView.setVisibility(state == STATE_OPEN ? View.VISIBLE : View.INVISIBLE);
        }
        requestLayout();
        if (mOnDrawerStateChangeListener != null) {
            // The listener sees a single jump between closed and open; the library also reports
            // its closing, opening and dragging states in between.
            mOnDrawerStateChangeListener.onDrawerStateChange(oldState, state);
        }
    }

    public interface OnDrawerStateChangeListener {
        void onDrawerStateChange(int oldState, int newState);
    }
}
