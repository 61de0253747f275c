package com.alnolin.games.sigfig.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.alnolin.R;
import com.alnolin.games.sigfig.model.Step;
import com.alnolin.games.sigfig.views.ControlAnimator;

/**
 * Final screen with two buttons that hand work to the activity. Its animation callbacks do
 * nothing.
 */
public class FinalOptionsFragment extends BaseFragment implements View.OnClickListener, Animation.AnimationListener{
    public static final String TAG = "FinalOptionsFragment";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sigfig_final_options, null);
        View v1 = root.findViewById(R.id.btn_send_to_friend);
        View v2 = root.findViewById(R.id.btn_download);
        v1.setOnClickListener(this);
        v2.setOnClickListener(this);

        new ControlAnimator(v1);
        new ControlAnimator(v2);

        return root;
    }

    /**
     * This panel does not change on step changes.
     */
    @Override
    public void reset(Step step) {
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons from this layout register this listener. Other ids fall through
        // with no action.
        switch (v.getId()){
            case R.id.btn_send_to_friend:
                sendToFriend();
                break;
            case R.id.btn_download:
                download();
                break;
        }

    }

    private void sendToFriend(){
        getSigFigActivity().sendToFriend();
    }

    private void download(){
        getSigFigActivity().download();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
