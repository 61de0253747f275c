/*
 * A vertical bar whose stretched background stays put while a fixed-size thumb slides along it to
 * show a progress from 0 to 100. A touch turns the finger's Y into a progress, moves the thumb and
 * tells the listener when the value changes. Calls to setProgress from code are dropped while a
 * drag is under way. The thumb is moved by calling layout on it directly, so onLayout reapplies
 * the last progress after each layout pass.
 */
package com.alnolin.games.sigfig.views;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alnolin.R;

/**
 * Scrollbar with fixed size of background and thumb. It just moves the thumb
 * when scrolling.
 */
public class FixedScrollBar extends FrameLayout {
	public static interface ProgressListener {
		void onUserProgressChange(int progress, boolean fromUser);
	}

	public static final String		TAG				= "FixedScrollBar";

	private ScaledImageView			thumb;
	private ImageView				bg;

	int								offsetY;
	int								lastProgress;
	ProgressListener				listener;
	boolean							isCalculated;
	boolean							isProcessing;

	public FixedScrollBar(final Context context, final int width) {
		super(context);
		thumb = new ScaledImageView(context);
		LayoutParams params = new LayoutParams(width, (int) (width * 1.25f));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		thumb.setLayoutParams(params);
		thumb.setImageResource(R.drawable.sigfig_scroll_button);
		bg = new ScaledImageView(context);
		bg.setImageResource(R.drawable.sigfig_scrollbar);
		// Let bg to stretch
		bg.setScaleType(ImageView.ScaleType.FIT_XY);
		thumb.setScaleType(ImageView.ScaleType.FIT_XY);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		bg.setLayoutParams(params);
		addView(bg);
		addView(thumb);
	}

	@Override
	protected void onLayout(final boolean change, final int l, final int t, final int r, final int b) {
		super.onLayout(change, l, t, r, b);
		offsetY = 0;
		// The superclass places the thumb by its gravity at the top, so the saved progress is
		// reapplied, clamped to 0 to 100, to restore its position.
		setProgressInternal(validateProgress(lastProgress));
	}

	public void setProgress(final int value) {
		if (isProcessing == false) {
			setProgressInternal(value);
			lastProgress = value;
		}
	}

	public void setProgressFromUser(final int value) {
		setProgressInternal(value);
		// The listener is told only when the value differs from the last one.
		if (listener != null && lastProgress != value) {
			listener.onUserProgressChange(value, true);
		}
		lastProgress = value;
	}

	private void setProgressInternal(final int value) {
		final int height = getHeight();

		// Example: a bar 500 high with a 100-high thumb and value 50 gives (500 - 100) * 50 / 100
		// = 200, so the thumb spans 200 to 300.
		final int translation = (height - thumb.getHeight()) * value / 100;
		thumb.layout(thumb.getLeft(), offsetY + translation, thumb.getRight(), offsetY + thumb.getHeight() + translation);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		boolean handled = false;
		if (isEnabled()) {

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					setProgressFromUser(getProgressForY(event.getY(), getHeight()));
					isProcessing = true;
					break;

				// No break here: an up event sets the final progress and then falls into the
				// cancel case to end the drag.
				case MotionEvent.ACTION_UP:
					setProgressFromUser(getProgressForY(event.getY(), getHeight()));

				case MotionEvent.ACTION_CANCEL:
					isProcessing = false;
					break;

				default:
					break;
			}
			// Returning true while enabled keeps the following move and up events coming to this
			// view.
			handled = true;
		}
		return handled;
	}

	private int getProgressForY(final float y, final int height) {
		// Y is clamped to the bar first; for example y = 375 on a 500-high bar gives 75.
		return (int) (validate(y, height) * 100 / height);
	}

	private int validateProgress(final int progress) {
		return (progress > 100) ? 100 : (progress < 0) ? 0 : progress;
	}

	private float validate(final float y, final int height) {
		return (y > height) ? height : (y < 0) ? 0 : y;
	}

	public void setListener(final ProgressListener listener) {
		this.listener = listener;
	}

	public int getProgress() {
		return lastProgress;
	}
}
