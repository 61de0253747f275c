/*
 * Common base for the game's fragments. It logs creation, exposes the host as SigFigActivity and
 * forwards step moves to it. It also supplies a shared animation listener that reports the start
 * and end of animations to the activity. Subclasses implement reset(Step) to react to a step
 * change.
 */
package com.alnolin.games.sigfig.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;

import com.alnolin.games.sigfig.app.SigFigActivity;
import com.alnolin.games.sigfig.model.Step;
import com.alnolin.util.L;

public abstract class BaseFragment extends Fragment {
    public static final String TAG = "BaseFragment";

    protected final Animation.AnimationListener animationListener = new InternalAnimationListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d(TAG, "created " + this.getClass().getSimpleName());
    }

    public SigFigActivity getSigFigActivity(){
        // The cast is unchecked, so the host must be a SigFigActivity. While the fragment is
        // detached getActivity() is null, and callers that use the result will throw.
        return (SigFigActivity) getActivity();
    }

    public void moveToStep(int step){
        getSigFigActivity().moveToStep(step);
    }

    public abstract void reset(Step step);

    /**
     * Lets the activity track running animations; repeats are ignored.
     */
    private class InternalAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            getSigFigActivity().onAnimationStart();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            getSigFigActivity().onAnimationEnd();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
