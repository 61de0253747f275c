/*
 * Shows the final screen's send-to-friend and download buttons and forwards each tap to the
 * matching SigFigActivity method. A step change needs no work here, and the animation callbacks do
 * nothing.
 */
package com.alnolin.games.sigfig.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.alnolin.R;
import com.alnolin.games.sigfig.model.Step;
import com.alnolin.games.sigfig.views.ControlAnimator;

public class FinalOptionsFragment extends BaseFragment implements View.OnClickListener, Animation.AnimationListener{
    public static final String TAG = "FinalOptionsFragment";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sigfig_final_options, null);
        View sendToFriendButton = root.findViewById(R.id.btn_send_to_friend);
        View downloadButton = root.findViewById(R.id.btn_download);
        sendToFriendButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        // Each button gets a ControlAnimator, as the doll screen's buttons do.
        new ControlAnimator(sendToFriendButton);
        new ControlAnimator(downloadButton);

        return root;
    }

    @Override
    public void reset(Step step) {
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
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
        // Goes through getSigFigActivity, so the host must be a SigFigActivity and the fragment
        // must be attached.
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
