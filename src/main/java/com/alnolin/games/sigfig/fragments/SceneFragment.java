/*
 * Shows a full-screen scene image that changes when a scene item is chosen and zooms in or out
 * with the step. Images are decoded on the shared executor and posted to the main handler, where
 * they are applied and, when asked, zoomed in, which records SCENE_ZOOM on the activity. reset
 * drives the zoom: FINISH zooms out to FINAL_ZOOM, and steps after ACCESSORIES reapply the cached
 * image through invalidate. The last decoded drawable sits in a volatile field because the worker
 * writes it and the main thread reads it.
 */
package com.alnolin.games.sigfig.fragments;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alnolin.R;
import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.Step;
import com.alnolin.games.sigfig.model.ZoomState;
import com.alnolin.util.AsyncHelper;
import com.alnolin.util.ImageUtil;
import com.alnolin.util.L;
import com.alnolin.util.LayoutUtil;

public class SceneFragment extends BaseFragment {

    public static final String TAG = "SceneFragment";
    Step current;

    ImageView view;
    private volatile Drawable background;
    /**
     * Scene shown until setBackground or setSceneResource changes it.
     */
    int sceneResource = R.drawable.sigfig_scene_00;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        L.d(TAG, "onCreateView, step = " + current);
        view = new ImageView(inflater.getContext());
        FrameLayout.LayoutParams params = LayoutUtil.getFrameLayoutParams();
        view.setLayoutParams(params);
        // A newly created view zooms in unless the game has reached FINISH.
        setBackgroundInternal(sceneResource, current != Step.FINISH);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    public void setBackground(final Item item) {
        // Skips a repeat of the current scene, and does nothing without a view or while detached.
        if (sceneResource != item.getItemResourceId() && view != null && getActivity() != null) {
            L.d(TAG, "setBackground, " + item.getItemResourceId());
            sceneResource = item.getItemResourceId();
            setBackgroundInternal(sceneResource, true);
        }
    }

    private void setBackgroundInternal(final int resId, final boolean animate) {
        // Decode off the UI thread, then apply on the main thread. The resources are taken while
        // attached, since the fragment may be detached before the decode runs.
        final Resources resources = getResources();
        AsyncHelper.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                background = ImageUtil.getFullscreenScaledDrawable(resources, resId);
                L.d(TAG, "load drawable = " + background.getIntrinsicHeight() + " animate= " + animate);
                AsyncHelper.HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached while decoding, so the image is
                        // applied only if an activity is still there.
                        if (getActivity() != null) {
                            setDrawableAndAnimate(background, animate);
                        }
                    }
                });
            }
        });
    }

    public void setDrawableAndAnimate(Drawable background, boolean animate) {
        view.setImageDrawable(background);
        if (animate && getActivity() != null) {
            zoomIn();
        }
    }


    public void invalidate() {
        // Skipped once already scene-zoomed, so the zoom-in animation is not replayed.
        if (background != null && getSigFigActivity().getZoomState() != ZoomState.SCENE_ZOOM) {
            setDrawableAndAnimate(background, true);
        }
    }

    public void zoomIn() {
        // The plain background is not animated, but the zoom state is still set.
        if (sceneResource != R.drawable.sigfig_background)
            view.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.sigfig_scene_zoom_in));
        getSigFigActivity().setZoomState(ZoomState.SCENE_ZOOM);
    }

    public void zoomOut() {
        view.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.sigfig_scene_zoom_out));
        getSigFigActivity().setZoomState(ZoomState.FINAL_ZOOM);
    }

    @Override
    public void reset(Step step) {
        L.d(TAG, "reset = " + step);
        // Stored even without a view so onCreateView can decide whether to animate.
        current = step;
        if (view != null && getActivity() != null) {
            if (step == Step.FINISH) {
                zoomOut();
            } else if (step.step > Step.ACCESSORIES.step) {
                invalidate();
            }
        }
    }

    public Drawable getBackground() {
        return background;
    }

    public int getSceneResource() {
        return sceneResource;
    }

    /**
     * Does not reload the image; the new resource is shown at the next onCreateView or
     * setBackground call.
     */
    public void setSceneResource(int sceneResource) {
        this.sceneResource = sceneResource;
    }
}
