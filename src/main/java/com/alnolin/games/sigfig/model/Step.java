package com.alnolin.games.sigfig.model;

import android.content.Context;

import com.alnolin.R;

/**
 * Step numbers run 1 to 9 in declaration order. ItemType stores these numbers, and isDollItem
 * compares against SCENE's 8, so renumbering changes which types are doll items.
 */
public enum Step {
	EYES(1, R.string.sigfig_eyes, R.drawable.sigfig_title_eyes),
	EYEBROWS(2, R.string.sigfig_eyebrows, R.drawable.sigfig_title_eyebrows),
	MOUTH(3, R.string.sigfig_mouth, R.drawable.sigfig_title_mouth),
	HAIR(4, R.string.sigfig_hair, R.drawable.sigfig_title_hair),
	SHIRT(5, R.string.sigfig_shirt, R.drawable.sigfig_title_shirt),
	PANTS(6, R.string.sigfig_pants, R.drawable.sigfig_title_pants),
	ACCESSORIES(7, R.string.sigfig_accessories, R.drawable.sigfig_title_accessories),
	SCENE(8, R.string.sigfig_scene, R.drawable.sigfig_title_scene),
	FINISH(9, R.string.sigfig_finish, R.drawable.sigfig_title_finish);
	public final int step;
	public final int titleId;
	public final int titleImgId;

	/**
	 * Gets step for position.
	 *
	 * @param  pos  the pos
	 *
	 * @return  the step for position
	 */
	public static Step getStepForPosition(int pos) {
		for (Step step : Step.values()) {
			if (step.step == pos) {
				return step;
			}
		}
		// A position outside 1 to 9 gives null.
		return null;
	}

	Step(int _step, int _titleId, int _titleImg) {
		this.step = _step;
		this.titleId = _titleId;
		this.titleImgId = _titleImg;
	}

	/**
	 * Is boolean.
	 *
	 * @param  _step  the step
	 *
	 * @return  the boolean
	 */
	public boolean is(int _step) {
		return this.step == _step;
	}

	/**
	 * Gets title.
	 *
	 * @param  context  the _context
	 *
	 * @return  the title
	 */
	public String getTitle(Context context) {
		// Looked up through the given Context on each call, so the text follows the current
		// resource configuration.
		return context.getResources().getString(titleId);
	}
}
