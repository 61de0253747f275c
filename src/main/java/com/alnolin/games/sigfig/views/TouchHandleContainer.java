/*
 * A layout that claims touches in a square at its top-right corner and reports a tap there to a
 * click listener, which it calls with a null view. Down and move events inside the square are
 * consumed and never reach the children. Events outside the square, and other actions, are
 * dispatched normally. The square's size must be set through setTouchAreaSize; at size 0 no touch
 * ever falls inside.
 */
package com.alnolin.games.sigfig.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnolin.util.L;

public class TouchHandleContainer extends RelativeLayout{

    public static final String TAG = "TouchHandleContainer";
    View.OnClickListener clickListener;
    int touchAreaSize;
    /**
     * True when the last down or move was inside the square; a release only counts as a click if
     * this is set.
     */
    boolean isOnTarget;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTouchAreaBounds(int xLeft, int yTop, int xRight, int yBottom) {
    }

    public void setTouchAreaSize(int size) {
        touchAreaSize = size;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean result = true;

        // x is measured from the right edge of the container
        float xFromRight = getWidth() - ev.getX();
        float y = ev.getY();


        // Logs every touch event, including each move.
        L.d(TAG, "dispatchTouchEvent, x =  " + xFromRight + " y = " + y + " size = " + touchAreaSize);


        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Bounds are strict: a square of touchAreaSize pixels measured from the right and
                // top edges, with edges excluded. E.g. size 60 and width 500: a touch at x 470, y
                // 20 gives xFromRight 30, which is inside.
                if (xFromRight < touchAreaSize && xFromRight > 0 && y < touchAreaSize && y > 0) {
                    isOnTarget = true;
                    result = true;
                } else {

                    // Dragging outside the square clears the flag, so releasing after moving back
                    // in needs a fresh down or move inside first.
                    isOnTarget = false;
                    result = super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel inside the square after an inside down or move calls the listener,
                // which must have been set, since the field is used without a null check.
                if (xFromRight < touchAreaSize && xFromRight > 0 && y < touchAreaSize && y > 0 && isOnTarget) {
                    clickListener.onClick(null);
                    result = true;
                } else {
                    result = super.dispatchTouchEvent(ev);
                }
                break;
            default:
                result = super.dispatchTouchEvent(ev);
                break;
        }
        return result;
    }

    public TouchHandleContainer(Context context) {
        super(context);
    }

    public TouchHandleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchHandleContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
