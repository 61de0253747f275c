/*
 * Contract for a control that takes a ControlAnimator and plays the press and cancel animations it
 * is given.
 */
package com.alnolin.games.sigfig.views;

import android.view.animation.Animation;

public interface IControl {
	
	void setControlAnimator(ControlAnimator controlAnim);
	void animateOnPress(Animation animation);
	void animateOnCancel(Animation animation);

}
