/*
 * Builds the shared frame of a content item fragment: it resolves the item for the
 * "content_position" argument through the subclass's getCurrentItem, inflates the subclass layout
 * once and caches it in root, and shows the item's title in the header. Subclasses call
 * showControls to wire the back button, which navigates back through the main activity. During
 * fragment transitions the view just below the top child of the activity's content container gets
 * a parallax animation. The enter flag that onCreateAnimation stores decides whether that parallax
 * starts at once (leaving) or from onAnimationStart (entering), while the activity is flagged as
 * animating from start to end.
 */
package com.alnolin.main.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alnolin.R;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.util.L;
import com.alnolin.util.LayoutUtil;
import com.alnolin.util.TapGuard;

/**
 * Intermediate abstract base class for all content item fragments
 *
 */
public abstract class AbstractContentItemFragment extends BaseFragment implements View.OnClickListener, Animation.AnimationListener {

	public static final String POSITION_TAG = "content_position";
	
	protected View contentBackBtnHolder;
	protected TextView title;
	protected ContentItem current;
	protected int position;

	protected View root;
	boolean enter;

    /* Lifecycle methods */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// getArguments() must be non-null here; a missing key falls back to position 0.
		position = getArguments().getInt(POSITION_TAG, 0);
        // The item is looked up again on every call, so the reuse path below still gets a fresh
        // current.
        current = getCurrentItem(position);
		// A cached root is reused, but it must first be detached from its old parent, because
		// adding a view that still has a parent throws IllegalStateException.
		if (root != null) {
			if(root.getParent() != null){
                ((ViewGroup)root.getParent()).removeView(root);
            }
            return root;
		}
		// Inflated without a parent, so the fragment manager attaches it to the container later.
		root = inflater.inflate(getFragmentLayout(), null);
		title = (TextView) root.findViewById(R.id.content_header_text);
		contentBackBtnHolder = root.findViewById(R.id.content_back_btn_holder);
		// A title resource of 0 means no title; passing 0 to setText(int) would throw
		// Resources.NotFoundException.
		if(current.getTitleRes() != 0){
            title.setText(current.getTitleRes());
        }
        return root;
	}

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        super.onCreateAnimation(transit, enter, nextAnim);
        // Kept for onAnimationStart, which receives only the Animation and has no other way to
        // know the direction.
        this.enter = enter;
        Animation anim = null;
        // With nextAnim 0 no animation is returned, so the listener never fires and setAnimating
        // is not toggled for this transition.
        if (getActivity() != null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), nextAnim);
            anim.setAnimationListener(this);
            if (!enter) {
                animateBottom(false);
            }
        }
        return anim;
    }

    /* Layout initialization */

    protected void showControls(View root) {
		// Needs contentBackBtnHolder, so subclasses may call this only after onCreateView has run.
		root.setOnTouchListener(LayoutUtil.getBlankTouchListener(true));
		contentBackBtnHolder.setOnClickListener(this);
		root.findViewById(R.id.content_back_btn).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Method for getting corresponding {@link ContentItem} for position
	 * of currently visible fragment.
	 * @param position position of currently visible fragment
	 * @return corresponding {@link ContentItem}
	 */
	protected abstract ContentItem getCurrentItem(int position);
	
	/**
	 * Method for getting ID of layout resource of fragment
	 * @return ID of layout resource of fragment
	 */
	protected abstract int getFragmentLayout();
	
	/* Clicks and taps handling */

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_back_btn_holder:
			// Navigation happens only when TapGuard.allowTap() returns true; otherwise the click
			// is dropped.
			if (TapGuard.allowTap()) 
				getMainActivity().navigateBack();
			break;
		}
	}
	
	private void animateBottom(boolean enter){
		ViewGroup container = getMainActivity().getContentContainer();
		int count = container.getChildCount();
        // count - 2 is the child just under the topmost one: with three children this is index 1.
        // With fewer than two children the index is out of range and getChildAt returns null, so
        // nothing animates.
        View child = container.getChildAt(count - 2);
        if(child != null)
            child.startAnimation(
                    AnimationUtils
                            .loadAnimation(
                                    getActivity().getApplicationContext(), enter?
                                    R.anim.slide_enter_paralax:
                                R.anim.slide_back_paralax
            ));
	}

	/* Animations listeners */

	@Override
	public void onAnimationStart(Animation animation) {
        // Paired with onAnimationEnd, which sets the flag back to false.
        getMainActivity().setAnimating(true);
        // A leaving fragment already started the parallax in onCreateAnimation.
        if (enter) {
            animateBottom(enter);
        }
	}

	@Override
	public void onAnimationEnd(Animation animation) {
        getMainActivity().setAnimating(false);
        L.d("BaseFragment", "onAnimationEnd");
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
        L.d("BaseFragment", "onAnimationRepeat");
	}

}
