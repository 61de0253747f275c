/*
 * Hosts the doll preview with sound and home buttons, and turns step changes and item choices into
 * changes on a DollView. reset zooms in on SCENE, plays the final zoom-out on FINISH, and zooms
 * back out when leaving either of those. setItem builds an asset path under PATH and adds that
 * option to the doll, or removes the option when the item has no path. currentStep holds the last
 * step passed to reset, so reset can tell whether a zoom-out is due.
 */
package com.alnolin.games.sigfig.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

import com.alnolin.R;
import com.alnolin.games.sigfig.app.SigFigActivity;
import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.ItemColor;
import com.alnolin.games.sigfig.model.Step;
import com.alnolin.games.sigfig.model.ZoomState;
import com.alnolin.games.sigfig.views.ControlAnimator;
import com.alnolin.games.sigfig.views.DollView;
import com.alnolin.games.sigfig.views.GameLayout;
import com.alnolin.util.L;

public class DollFragment extends BaseFragment implements View.OnClickListener, Animation.AnimationListener {
    public static final String TAG = "DollFragment";
    public static final String PATH = "sigfig/full/";

    DollView dollView;
    Animation zoomIn, zoomOut;
    View btnContainer;
    ImageButton btnSound, btnHome;
    Step currentStep;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.sigfig_fragment_doll, null);

        ViewGroup dollContainer = (ViewGroup) parent.findViewById(R.id.doll_container);
        dollView = new DollView(inflater.getContext());
        dollContainer.addView(dollView);

        // The doll container's size comes from the shared layout parameters, not from the inflated
        // layout.
        dollContainer.getLayoutParams().width = GameLayout.getParams().getDollWidth();
        dollContainer.getLayoutParams().height = GameLayout.getParams().getDollHeight();

        btnContainer = parent.findViewById(R.id.btn_container);
        btnSound = (ImageButton) parent.findViewById(R.id.button_sound);
        btnHome = (ImageButton) parent.findViewById(R.id.button_home);

        // The button keeps the image set in the layout unless music is already off, in which case
        // it shows the off image.
        if (!getSigFigActivity().isMusicEnabled()) {
            btnSound.setImageResource(R.drawable.sigfig_sound_button_off);
        }

        btnSound.setOnClickListener(this);
        btnHome.setOnClickListener(this);

        setParamsToBtn(btnSound);
        setParamsToBtn(btnHome);

        new ControlAnimator(btnSound);
        new ControlAnimator(btnHome);

        zoomIn = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.sigfig_zoom_in);
        zoomOut = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.sigfig_zoom_out);

        zoomIn.setAnimationListener(this);
        zoomOut.setAnimationListener(this);

        return parent;
    }

    private void setParamsToBtn(View btn) {
        // Buttons are 7 base X paddings square, with one padding on each edge; a base of 10 gives
        // 70 pixels with 10 pixels of padding.
        int size = 7 * GameLayout.getParams().getBaseXPadding();
        int padding = GameLayout.getParams().getBaseXPadding();
        btn.getLayoutParams().height = size;
        btn.getLayoutParams().width = size;
        btn.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void reset(Step step) {
        // When the fragment is not attached nothing happens, and currentStep is left unchanged
        // too.
        if (isAdded()) {
            switch (step) {
                case SCENE:
                    zoomIn();
                    break;
                case FINISH:
                    finalZoomOut();
                    break;
                default:
                    // Any other step zooms out only when coming from SCENE or FINISH, so moving
                    // between ordinary steps leaves the doll's scale as it is.
                    if (currentStep == Step.SCENE || currentStep == Step.FINISH) {
                        zoomOut();
                    }
                    break;
            }

            currentStep = step;
        }
    }

    public void setItem(Item item) {
        L.d(TAG, "path = " + item.getItemPath());

        // A null path means the option for this type is to be cleared.
        if (item.getItemPath() == null) {
            dollView.removeOption(item.type);
        }else {
            // The path is PATH, then the type's folder, then the item's file name. A folder hair
            // with the file hair-02-color-0.png gives sigfig/full/hair/hair-02-color-0.png.
            StringBuilder sb = new StringBuilder(PATH);
            sb.append(item.type.path).append("/").append(item.getItemPath());
            // For NOCOLOR and DEFAULT the file name's own color is kept.
            if (item.getColor() != ItemColor.NOCOLOR && item.getColor() != ItemColor.DEFAULT) {
                // replace the "color-N" part with the selected color
                int i = sb.indexOf("color");
                // This replaces the seven characters starting at the first "color" in the built
                // path with "color-" plus the color id. With id 4, hair-02-color-0.png becomes
                // hair-02-color-4.png.
                sb.replace(i, i + 7, "color-" + item.getColor().id);
            }
            // A new Item of the same type carries the full path, so the item passed in is left
            // unchanged.
            Item mItem = new Item(item.type);
            mItem.setItemPath(sb.toString());
            dollView.addOption(mItem);
        }
    }

    @Override
    public void onClick(View v) {
        SigFigActivity activity = getSigFigActivity();
        activity.playClickSound();
        switch (v.getId()) {
            // Home ends the activity. Sound toggles music and swaps the button image to match the
            // new state; the click sound plays before either action.
            case R.id.button_home:
                activity.finish();
                break;
            case R.id.button_sound:
                if (activity.isMusicEnabled()) {
                    activity.muteMusic();
                    btnSound.setImageResource(R.drawable.sigfig_sound_button_off);
                } else {
                    activity.playMusic();
                    btnSound.setImageResource(R.drawable.sigfig_sound_button_on);
                }
                break;
        }
    }

    public void zoomIn() {
        dollView.addFooterShadow();
        dollView.startAnimation(zoomIn);
    }

    /**
     * The zoom state is set to NORMAL as soon as the animation starts, not when it ends.
     */
    public void zoomOut() {
        dollView.removeFooterShadow();
        dollView.startAnimation(zoomOut);
        getSigFigActivity().setZoomState(ZoomState.NORMAL);
    }

    /**
     * The final zoom-out animation is loaded fresh on each call. No listener is set on the
     * animation started here, so its start and end are not reported to the activity.
     */
    public Animation finalZoomOut() {
        Animation animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.sigfig_final_zoom_out);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(zoomOut);

        animationSet.setAnimationListener(this);

        dollView.startAnimation(animation);
        dollView.addFooterShadow();

        return animation;
    }

    public DollView getDollView() {
        return dollView;
    }

    /**
     * zoomIn and zoomOut report through these callbacks, so the activity sees their start and end.
     */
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
