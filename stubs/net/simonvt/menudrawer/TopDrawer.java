// Stand-in for the MenuDrawer 2.x library's top drawer: the menu, mMenuSize tall, comes down from the top and pushes the content down; a drag down from the top bezel opens it, a drag up closes it.
package net.simonvt.menudrawer;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TopDrawer extends MenuDrawer {

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDownInBezel;
    private boolean mDragging;

    public TopDrawer(Activity activity, int dragMode) {
        super(activity, dragMode);
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (mContentView != null) {
            mContentView.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (mMenuView != null) {
            mMenuView.measure(exactWidth, MeasureSpec.makeMeasureSpec(mMenuSize, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // The open drawer shows the menu at the top and pushes the content down by its height.
        int offset = mDrawerState == STATE_OPEN ? mMenuSize : 0;
        if (mMenuView != null) {
            mMenuView.layout(0, offset - mMenuSize, width, offset);
        }
        if (mContentView != null) {
            mContentView.layout(0, offset, width, offset + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTouchMode == TOUCH_MODE_NONE) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownInBezel = mDownY < mTouchBezelSize;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Closed: a drag down that starts in the bezel. Open: any drag up.
                if ((mDrawerState == STATE_CLOSED && mDownInBezel && dy > mTouchSlop)
                        || (mDrawerState == STATE_OPEN && dy < -mTouchSlop)) {
                    mDragging = true;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTouchMode == TOUCH_MODE_NONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownInBezel = mDownY < mTouchBezelSize;
                break;
            case MotionEvent.ACTION_UP:
                // In this stub only the release opens or closes the drawer; in the library the
                // menu follows the finger during the drag.
                float dy = ev.getY() - mDownY;
                if (mDrawerState == STATE_CLOSED && mDownInBezel && dy > mTouchSlop) {
                    openMenu(true);
                } else if (mDrawerState == STATE_OPEN && dy < -mTouchSlop) {
                    closeMenu(true);
                }
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return true;
    }
}
