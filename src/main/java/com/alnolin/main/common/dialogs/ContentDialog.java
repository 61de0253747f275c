/*
 * Shows one content item, chosen by position among the children of the host's current item, as an
 * image with a title and a description. On first draw the background panel grows from part of the
 * image height to the full height. Dismissal shrinks it back again. A tap on the image and a
 * cancel (back press or outside touch) both go through animateDismiss. The dialog is really
 * cancelled, and the host's animating flag cleared, only when the close animation ends. Subclasses
 * supply the layout through inflate, and it must contain every id looked up in onCreateView. The
 * host activity must be both an AbstractMainActivity and an IMainController.
 */
package com.alnolin.main.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.R;
import com.alnolin.main.common.app.AbstractMainActivity;
import com.alnolin.main.common.controllers.IMainController;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.util.ImageViewUtil;
import com.alnolin.util.TapGuard;
import com.miralor.FontsHelper;

/**
 * Custom dialog for opened content
 */
public abstract class ContentDialog extends DialogFragment implements View.OnClickListener, Animation.AnimationListener {

    public static final String TAG = "ShowContentDialog";

    protected ContentItem item;
    protected ContentType type;

    protected int position;

    protected View root;
    protected TextView contentDescription;
    protected TextView contentTitle;
    protected ImageView contentImage;
    protected View contentContainer;
    View contentBg;
    /**
     * Fraction of the full height the background starts from when opening; it is kept so the close
     * animation shrinks back to the same fraction.
     */
    float offset;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        ((IMainController) getActivity()).setAnimating(true);
        // The dialog is held in a field so onAnimationEnd can call destroy on it once closing has
        // finished.
        dialog = new CustomDialog(getActivity(), getAnimationRes());
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_shape);
        // An outside touch calls cancel, which CustomDialog turns into the animated dismissal.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    protected int getAnimationRes() {
        return R.style.content_dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle args) {
        // Position, width and height come from the arguments bundle; a missing key reads as 0.
        position = getArguments().getInt(POSITION_TAG, 0);
        int width = getArguments().getInt(WIDTH_TAG, 0);
        int height = getArguments().getInt(HEIGHT_TAG, 0);

        ContentItem base = ((AbstractMainActivity) getActivity()).getContentItemsProvider().getCurrentItem();
        // The shown item is the position-th child of the host's current item, so position must
        // index into that array.
        item = base.getContentItems()[position];

        // The wrapper lets root take the fixed width with wrap-content height, and its measured
        // height later sizes the background.
        final FrameLayout wrapper = new FrameLayout(inflater.getContext());

        root = inflate(inflater);
        root.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
        wrapper.addView(root);

        contentImage = (ImageView) root.findViewById(R.id.content_item_image);
        contentTitle = (TextView) root.findViewById(R.id.content_item_title);
        contentDescription = (TextView) root.findViewById(R.id.content_item_description);
        contentContainer = root.findViewById(R.id.content_description_container);
        contentBg = root.findViewById(R.id.content_description_bg);
        // Runs once, after layout has given real sizes. It stretches the background to the wrapper
        // height and scales it up from 0.8 × image height / wrapper height. For example, an image
        // of 500 in a wrapper of 1000 starts the panel at 0.4 of its height. Returning false drops
        // this frame so the new layout is drawn instead.
        contentBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentBg.getViewTreeObserver().removeOnPreDrawListener(this);
                contentBg.getLayoutParams().height = wrapper.getHeight();
                contentBg.requestLayout();
                contentBg.startAnimation(getOpenAnimation(contentImage.getHeight() * 0.8f / wrapper.getHeight()));
                contentDescription.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.content_description_fade_in));
                return false;
            }
        });
        contentDescription.setTypeface(FontsHelper.getTypeface(inflater.getContext(), R.string.font_opensans_bold));
        contentImage.setOnClickListener(this);

        // A positive resource id wins; otherwise the image is loaded from its path.
        if (item.getImageRes() > 0) {
            contentImage.setImageResource(item.getImageRes());
        } else {
            ImageViewUtil.loadImage(contentImage, item.getImageResPath(), inflater.getContext());
        }
        contentImage.getLayoutParams().height = height;

        if (item.getTitleRes() != 0) {
            contentTitle.setText(item.getTitleRes());
        }

        if (item.getContentRes() != 0) {
            contentDescription.setText(item.getContentRes());
        } else {
            // An item with no description of its own but exactly one child shows that child's
            // description.
            if (item.getContentItems() != null && item.getContentItems().length == 1) {
                contentDescription.setText(item.getContentItems()[0].getContentRes());
            }
        }
        return wrapper;
    }

    /**
     * Scales only vertically, over 300 ms, with the default pivot at the top-left, so the panel
     * grows downward from its top edge.
     */
    private ScaleAnimation getOpenAnimation(float offset) {
        this.offset = offset;
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, offset, 1);
        scaleAnimation.setDuration(300);
        return scaleAnimation;
    }

    private ScaleAnimation getCloseAnimation() {
        // Reverses the opening scale after a 200 ms start delay. This is the only animation
        // carrying this listener, so its end drives the real dismissal.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 1, offset);
        scaleAnimation.setDuration(300);
        scaleAnimation.setStartOffset(200);
        scaleAnimation.setAnimationListener(this);
        return scaleAnimation;
    }

    public abstract View inflate(LayoutInflater inflater);

    @Override
    public void onClick(final View v) {
        // Dismisses only when TapGuard.allowTap returns true.
        if (TapGuard.allowTap()) {
            animateDismiss();
        }
    }


    private void animateDismiss() {
        // With no view created yet there is nothing to animate, so the dialog is dismissed at
        // once.
        if (getView() == null) {
            super.dismissAllowingStateLoss();
        } else {
            contentDescription.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.content_description_fade_out));
            contentBg.startAnimation(getCloseAnimation());
        }
    }

    private CustomDialog dialog;

    @Override
    public void onAnimationEnd(final Animation animation) {
        ((IMainController) getActivity()).setAnimating(false);
        // Calls the real Dialog.cancel, skipping the overridden cancel that would start the close
        // animation again.
        dialog.destroy();

    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    /**
     * Marks the host animating again as the close animation begins.
     */
    @Override
    public void onAnimationStart(final Animation animation) {
        ((IMainController) getActivity()).setAnimating(true);
    }

    /**
     * Argument keys read in onCreateView for the image height, root width and child position.
     */
    public final static String HEIGHT_TAG = "content_height";
    public final static String WIDTH_TAG = "content_width";
    public final static String POSITION_TAG = "content_position";

    /**
     * Back press and outside touch reach cancel, which is rerouted into animateDismiss; destroy is
     * the only path to the real cancel.
     */
    private class CustomDialog extends Dialog {


        public CustomDialog(Context context) {
            super(context);
        }

        public CustomDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void cancel() {
            animateDismiss();
        }

        public void destroy() {
            super.cancel();
        }
    }
}
