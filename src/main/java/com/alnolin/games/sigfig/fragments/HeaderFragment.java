/*
 * Builds the top bar in code, with a step indicator row on the left and the step title on the
 * right, both sized from the container's layout parameters. reset moves the indicator to the new
 * step at once. It swaps the title by fading it out, changing the text when the fade-out ends,
 * then fading it in. As the ISelector for both views, this fragment reports the current step and
 * handles requests to move, playing a click sound and going through the activity.
 */
package com.alnolin.games.sigfig.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.alnolin.R;
import com.alnolin.games.sigfig.model.Step;
import com.alnolin.games.sigfig.views.ISelector;
import com.alnolin.games.sigfig.views.IndicatorsView;
import com.alnolin.games.sigfig.views.TitleView;

public class HeaderFragment extends BaseFragment implements ISelector {
    public static final String TAG = "HeaderFragment";

    IndicatorsView indicatorsView;
    Step currentStep;
    TitleView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setBackgroundResource(R.drawable.sigfig_top_bar);

        indicatorsView = new IndicatorsView(inflater.getContext(), this);
        // The container must have explicit layout params when this runs. The indicators take 51.6%
        // of its width and the title 47.5%, so a 1000-wide bar gives 516 and 475. The title is 70%
        // of the bar's height.
        indicatorsView.setLayoutParams(new LinearLayout.LayoutParams(Math.round(container.getLayoutParams().width * 0.516f), ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(indicatorsView);

        titleView = new TitleView(inflater.getContext(), this);
        LinearLayout.LayoutParams tvParams =
                new LinearLayout.LayoutParams(Math.round(container.getLayoutParams().width * 0.475f), (int) (container.getLayoutParams().height * 0.7f));
        tvParams.gravity = Gravity.CENTER;
        titleView.setLayoutParams(tvParams);
        layout.addView(titleView);

        return layout;
    }

    @Override
    public void reset(final Step step) {
        // This runs only when the step changes and the fragment is attached, so repeated calls
        // with the same step do nothing.
        if (currentStep != step && isAdded()) {
            indicatorsView.select(step.step);
            final Animation animationIn = getShowAnimation();
            final Animation animationOut = getHideAnimation();
            // This listener replaces the shared one that getHideAnimation set, so the fade-out
            // reports to the activity only here. The fade-in keeps the shared listener.
            animationOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    getSigFigActivity().onAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getSigFigActivity().onAnimationEnd();

                    // The title text changes only after the fade-out ends, and then the fade-in
                    // starts on the same view.
                    if (animation == animationOut) {
                        titleView.reset(step);
                        titleView.getTitle().startAnimation(animationIn);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            titleView.getTitle().startAnimation(animationOut);
            // currentStep is set at once, before the fade ends, so another reset during the fade
            // is compared against the new step.
            currentStep = step;
        }
    }

    public Animation getHideAnimation() {
        // Each call loads a new animation, so each fade has its own listener and running state.
        Animation animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.sigfig_fade_out);
        animation.setAnimationListener(animationListener);
        return animation;
    }

    public Animation getShowAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.sigfig_fade_in);
        animation.setAnimationListener(animationListener);
        return animation;
    }

    @Override
    public void selectStep(int step) {
        getSigFigActivity().playClickSound();
        moveToStep(step);
    }

    @Override
    public int getCurrentStep() {
        // Returns 0 when the fragment has no activity, instead of throwing.
        return getActivity() == null ? 0 : getSigFigActivity().getStateProvider().getCurrentStep().step;
    }
}
