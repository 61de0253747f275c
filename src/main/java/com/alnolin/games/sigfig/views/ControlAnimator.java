/*
 * Gives a view a press-and-settle animation. The constructor makes this object the view's touch
 * listener, and a finger down starts the press animation loaded from resources. When that
 * animation ends, a cancel animation with a bounce interpolator plays on the target. The flags
 * carry state from the touch callback to the animation callbacks.
 */
package com.alnolin.games.sigfig.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;

import com.alnolin.R;

public class ControlAnimator implements View.OnTouchListener, Animation.AnimationListener {

	View	target;
	boolean	isAnimating;
	boolean	isStartAnimation;
	boolean	isEndAnimation;

	public ControlAnimator(final View target) {
		super();
		this.target = target;
		target.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Skipping while the press animation still runs keeps repeated taps from
				// restarting it.
				if (!isStartAnimation) {
					onEvent(v);
				}
				break;

			default:
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own click and press handling
		// still runs.
		return false;
	}

	private void onEvent(final View v) {
		isStartAnimation = true;
		v.startAnimation(getPressAnimation(v.getContext()));
	}

	private Animation getPressAnimation(final Context context) {
		final Animation anim = AnimationUtils.loadAnimation(context, R.anim.sigfig_btn_press);
		anim.setAnimationListener(this);
		return anim;
	}

	private Animation getCancelAnimation(final Context context) {
		final Animation anim = AnimationUtils.loadAnimation(context, R.anim.sigfig_btn_cancel);
		anim.setAnimationListener(this);
		anim.setInterpolator(new BounceInterpolator());
		return anim;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		isAnimating = false;
		// Only the end of a press chains the cancel animation. When the cancel animation ends this
		// flag is already cleared, so the chain stops there.
		if (isStartAnimation) {
			isStartAnimation = false;
			target.startAnimation(getCancelAnimation(target.getContext()));
		}
		if (isEndAnimation) {
			isEndAnimation = false;
		}
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {

	}

	@Override
	public void onAnimationStart(final Animation animation) {
		isAnimating = true;
	}

}
