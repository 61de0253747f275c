/*
 * Row of dot-style toggle buttons, one per Step, with ids from 1 to the number of steps. A tap on
 * a button other than the current one marks it selected and passes its id to the selector, unless
 * SigFigActivity reports an animation. select also lets code set the marked dot. Sizes are worked
 * out once, on the first layout, from the panel's own size.
 */
package com.alnolin.games.sigfig.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.alnolin.R;
import com.alnolin.games.sigfig.app.SigFigActivity;
import com.alnolin.games.sigfig.model.Step;

/**
 * View as panel with icons.
 */
public class IndicatorsView extends LinearLayout implements View.OnClickListener {

	public static final String	TAG			= "IndicatorsView";
	ISelector					selector;
	ToggleButton[]				buttons		= new ToggleButton[Step.values().length];
	int							buttonWidth;
	int							buttonHeight;
	int							outerPadding;
	float						innerPadding;
	int							paddingTop;
	int							paddingBottom;
	int							currentSelection;

	public IndicatorsView(final Context context, final ISelector selector) {
		super(context);
		this.selector = selector;
		setOrientation(HORIZONTAL);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = createButton(context, i + 1);
		}
	}

	private ToggleButton createButton(final Context context, final int id) {
		final ToggleButton button = new ToggleButton(context);
		deselect(button);
		button.setId(id);
		button.setOnClickListener(this);
		button.setText(null);
		button.setTextOn(null);
		button.setTextOff(null);
		addView(button);
		return button;
	}

	private void calculateValues(final int width, final int height) {
		// Spacing assumes nine buttons and eight gaps. Example: a 900 by 100 panel gives 45-pixel
		// buttons with 20 above and 35 below, an outer padding of 100 - 45 = 55 and an inner
		// padding of (900 - 405 - 110) / 8 = 48.125.
		buttonHeight = Math.round(height * 0.45f);
		paddingTop = Math.round(height * 0.2f);
		paddingBottom = height - paddingTop - buttonHeight;
		buttonWidth = buttonHeight;
		outerPadding = (width / 9) - buttonWidth;
		innerPadding = (width - 9 * buttonWidth - outerPadding * 2) / 8f;
		Log.d(TAG, "button: H = " + buttonHeight + " op = " + outerPadding + " ip = " + innerPadding);
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		// Only the first layout computes sizes; later size changes keep them.
		if (buttonWidth == 0) {
			calculateValues(r - l, b - t);
		}
		// Children are placed in this panel's own coordinates, so its offset in the parent is left out.
		float lastX = outerPadding + buttonWidth;
		buttons[0].layout(outerPadding, paddingTop, (int) lastX, b - t - paddingBottom);
		for (int i = 1; i < buttons.length; i++) {
			// A float position keeps fractional gaps from piling up; in the example the second
			// button spans 148 to 193.
			lastX += buttonWidth + innerPadding;
			buttons[i].layout(Math.round(lastX - buttonWidth), paddingTop, (int) lastX, b - t - paddingBottom);
		}
	}

	@Override
	public void onClick(final View view) {
		// The context must be a SigFigActivity for this cast to work.
		if (((SigFigActivity) getContext()).isAnimating() == false) {
			if (currentSelection != view.getId()) {
				animateButton((ToggleButton) view);
				if (view.getId() > 0 && view.getId() <= Step.values().length) {
					selector.selectStep(view.getId());
				}
			}
		}
	}

	public void select(final int position) {
		// Positions are 1-based; 0 means nothing is selected yet, so there is nothing to clear.
		if (currentSelection > 0) {
			deselect(buttons[currentSelection - 1]);
		}
		select(buttons[position - 1]);
		currentSelection = position;
	}

	private void select(final ToggleButton button) {
		button.setBackgroundResource(R.drawable.sigfig_dot_on);
	}

	private void deselect(final ToggleButton button) {
		button.setBackgroundResource(R.drawable.sigfig_dot_off);
	}

	private void animateButton(final ToggleButton button) {
		select(button.getId());
	}
}
