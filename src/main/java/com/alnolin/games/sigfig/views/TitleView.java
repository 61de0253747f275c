/*
 * A header row with a left arrow, a centered title image and a right arrow for moving between Step
 * values. Arrow clicks ask the ISelector for its current step and request the previous or next
 * one, but never go past 1 or the number of steps. The child sizes are computed once, on the first
 * layout, from the view's own bounds. reset is called with the step now shown. It swaps the title
 * image and greys out and disables an arrow at either end, and it restores the arrow that was
 * disabled for the previous step.
 */
package com.alnolin.games.sigfig.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.alnolin.R;
import com.alnolin.games.sigfig.model.Step;

public class TitleView extends RelativeLayout implements View.OnClickListener{


    ToggleButton arrowLeft;
    ToggleButton arrowRight;
    ISelector selector;

    ImageView title;

    /**
     * Starts at 0, so the first reset with a step number other than 0 always updates the title and
     * arrows.
     */
    int previousStep;

    /**
     * arrowWidth of 0 means the sizes have not been computed yet.
     */
    int arrowWidth;
    int titleWidth;

    int arrowHeight;
    int titleHeight;

    public TitleView(Context context, ISelector selector) {
        super(context);
        this.selector = selector;
        arrowLeft = new ToggleButton(context);
        arrowRight = new ToggleButton(context);
        title = new ImageView(context);


        arrowLeft.setBackgroundResource(R.drawable.sigfig_arrow_left);
        arrowRight.setBackgroundResource(R.drawable.sigfig_arrow_right);

        // Clearing all labels leaves the ToggleButton showing only its arrow background instead of
        // on/off text.
        arrowLeft.setText(null);
        arrowLeft.setTextOn(null);
        arrowLeft.setTextOff(null);

        arrowRight.setText(null);
        arrowRight.setTextOn(null);
        arrowRight.setTextOff(null);

        // The ids let onClick tell the two arrows apart.
        arrowLeft.setId(R.id.sigfig_arrow_left);
        arrowRight.setId(R.id.sigfig_arrow_right);

        arrowLeft.setOnClickListener(this);
        arrowRight.setOnClickListener(this);

        addView(arrowLeft);
        addView(title);
        addView(arrowRight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Sizes are computed from the first layout bounds only; later size changes keep the first
        // values.
        if (arrowWidth == 0) {
            calculateValues(right - left, bottom - top);
        }
        // The new params are set before the superclass lays out the children, so they take effect
        // in this same pass.
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * E.g. width 1000 and height 100 give arrows of 80x90 and a title 90 high.
     */
    private void calculateValues(int width, int height) {
        arrowWidth = Math.round(width * 0.08f);
        arrowHeight = Math.round(height * 0.9f);

        titleHeight = arrowHeight;
        titleWidth = Math.round(width * 0.8f);


        setParams();
    }

    private void setParams() {
        LayoutParams leftArrowParams = new LayoutParams(arrowWidth, arrowHeight);
        LayoutParams rightArrowParams = new LayoutParams(arrowWidth, arrowHeight);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, titleHeight);

        leftArrowParams.addRule(ALIGN_PARENT_LEFT);
        rightArrowParams.addRule(ALIGN_PARENT_RIGHT);
        titleParams.addRule(CENTER_HORIZONTAL);

        // The negative margin lifts the title by a twentieth of its height, e.g. 90 gives -4 with
        // integer division.
        titleParams.topMargin = -titleHeight / 20;

        arrowRight.setLayoutParams(rightArrowParams);
        arrowLeft.setLayoutParams(leftArrowParams);
        title.setLayoutParams(titleParams);
    }

    public void reset(Step step) {
        Log.d("TitleView", "step = " + step + " prev = " + previousStep);
        // Repeated calls with the same step do nothing.
        if (previousStep != step.step) {
            // Moving from step 1 to 2 disables nothing here, and the previousStep check below
            // re-enables the left arrow.
            if (step.step == 1) {
                arrowLeft.setBackgroundResource(R.drawable.sigfig_arrow_left_off);
                arrowLeft.setClickable(false);

            } else if (step.step == Step.values().length) {
                arrowRight.setBackgroundResource(R.drawable.sigfig_arrow_right_off);
                arrowRight.setClickable(false);
            }

            if (previousStep == 1) {
                arrowLeft.setBackgroundResource(R.drawable.sigfig_arrow_left);
                arrowLeft.setClickable(true);
            } else if (previousStep == Step.values().length) {
                arrowRight.setBackgroundResource(R.drawable.sigfig_arrow_right);
                arrowRight.setClickable(true);
            }
            
            title.setImageResource(step.titleImgId);
            previousStep = step.step;
        }
    }

    @Override
    public void onClick(View v) {
        // The step comes from the selector, not from previousStep, and the bounds checks match the
        // arrows that reset disables.
        int step = selector.getCurrentStep();
        switch (v.getId()) {
            case R.id.sigfig_arrow_left:
                if (step > 1) {
                    selector.selectStep(step - 1);
                }
                break;
            case R.id.sigfig_arrow_right:

                if (step < Step.values().length) {
                    selector.selectStep(step + 1);
                }
                break;
        }
    }


    public ImageView getTitle() {
        return title;
    }
}
