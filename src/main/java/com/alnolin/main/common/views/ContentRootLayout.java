/*
 * Stacks a background, the content container and a controls overlay, and wires the overlay buttons
 * to the menu, content navigation and sound toggling. Touches go to the overlay first and reach
 * the content only when the overlay does not consume them. On each position update the arrows are
 * moved to match the current item's top offset. showArrows fades the arrows in or out; the
 * animation callbacks mark the main controller as animating and set the final visibility when the
 * fade ends.
 */
package com.alnolin.main.common.views;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnolin.R;
import com.alnolin.main.common.app.AbstractMainActivity;
import com.alnolin.main.common.controllers.IContentController;
import com.alnolin.main.common.controllers.IMainController;
import com.alnolin.main.common.controllers.IMenuController;
import com.alnolin.util.L;
import com.alnolin.util.LayoutUtil;

public class ContentRootLayout extends AbstractContentLayout implements View.OnClickListener, Animation.AnimationListener {
	public static final String TAG = "ContentRootLayout";

	View menuBtn;
	View leftArrow, rightArrow; 
	View arrows;
	
	ImageView soundBtn;
	
	int arrowsTopMargin;
	
	boolean isAnimating;
	/**
	 * Offset the arrows were last placed for; it starts at 0, so a first item with offset 0 does
	 * not move them.
	 */
	float lastOffset;
	/**
	 * Arrow state most recently requested through showArrows; hideAll and onAnimationEnd rely on
	 * it.
	 */
	private boolean show;
	
	public ContentRootLayout(IMainController mainController, IMenuController menuController, IContentController contentController,
			ViewGroup contentContainer, View background) {
		super(mainController, menuController, contentController, contentContainer);
		controlsMaskLayout = View.inflate(contentContainer.getContext(), R.layout.main_layout_controls_mask, null);
		
		contentContainer.setLayoutParams(LayoutUtil.getMatchParentParams());
		background.setLayoutParams(LayoutUtil.getMatchParentParams());
		// The order of addView sets the drawing order: background at the bottom, overlay on top.
		addView(background);
		addView(contentContainer);
		addView(controlsMaskLayout);
		
		arrows = controlsMaskLayout.findViewById(R.id.main_content_controls_arrows);
		// findViewById on this layout searches every child, so it finds buttons inside the overlay
		// added above.
		leftArrow = findViewById(R.id.main_content_controls_left);
		rightArrow = findViewById(R.id.main_content_controls_right);
		menuBtn = findViewById(R.id.main_content_controls_menu);
		soundBtn = (ImageView) findViewById(R.id.main_content_sound_btn);
		
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		menuBtn.setOnClickListener(this);
		findViewById(R.id.main_content_controls_sound).setOnClickListener(this);
	}

	@Override
	public void onContentPositionUpdate(int position) {
		L.d(TAG, "onContentPositionUpdate = " + position);
		// The arrows are placed again only when the current item's top offset differs from the
		// last one used.
		if(contentController.getCurrentItem().getTopOffset() != lastOffset) {
			animateArrows(contentController.getCurrentItem().getTopOffset());
		}
	}
	
	private void animateArrows(float offset) {
		lastOffset = offset;
		// Half of (screen height times offset minus arrow height), using integer division; for
		// example, 1920 px at offset 0.5 with 151 px arrows gives (960 - 151) / 2 = 404.
		int top = (int) ((getResources().getDisplayMetrics().heightPixels * offset - arrows.getHeight()))/2;
		// The cast requires the arrows' parent in the overlay layout to be a RelativeLayout.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) arrows.getLayoutParams();
		lp.topMargin = top;
		arrows.setLayoutParams(lp);
	}
	
	private void openMenu() {
		menuController.onMenuButtonClick();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.main_content_controls_menu:
			openMenu();
			break;
		case R.id.main_content_controls_left:
			contentController.moveLeft();
			break;
		case R.id.main_content_controls_right:
			contentController.moveRight();
			break;
		case R.id.main_content_controls_sound:
			((AbstractMainActivity)getContext()).toggleSound();
			break;
		default:
			break;
		}
		
	}

	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A touch goes to the content only if the overlay does not consume it; this bypasses
		// normal child dispatch in the FrameLayout.
		return controlsMaskLayout.dispatchTouchEvent(ev) || contentContainer.dispatchTouchEvent(ev); 
	}

	@Override
	public void onSoundClick(boolean on) {
		if(soundBtn != null) {
			if(on) {
				soundBtn.setImageResource(R.drawable.menu_controls_sound);
			} else {
				soundBtn.setImageResource(R.drawable.menu_controls_nosound);
			}
		}
	}

	@Override
	public void showArrows(boolean show) {
		// Repeating the current state, such as calling showArrows(true) twice, sets visibility
		// directly without starting a fade.
		if(this.show == show) {
			showArrowsInternal(show);
		} else {
			this.show = show;
			L.d(TAG, "showArrows = " + show);
			
			// Arrows hidden by hideAll are made visible so the fade can be seen.
			if(arrows.getVisibility() == GONE) {
				arrows.setVisibility(VISIBLE);
			}
			
			if(show) {
				Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.main_fade_in_offset);
				animation.setAnimationListener(this);
				arrows.startAnimation(animation);
			} else {
				Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.main_fade_out);
				animation.setAnimationListener(this);
				arrows.startAnimation(animation);
			}
		}
		
		
	}

	@Override
	public void hideAll(boolean hide) {
		if(hide) {
			if(arrows.getVisibility() != GONE) {
				arrows.setVisibility(GONE);
			}
			
			if(menuBtn.getVisibility() != GONE) {
				menuBtn.setVisibility(GONE);
			}
			
			if(soundBtn.getVisibility() != GONE) {
				soundBtn.setVisibility(GONE);
			}
		} else {
			// The arrows come back only if the last showArrows call asked for them.
			if(arrows.getVisibility() != VISIBLE && show) {
				arrows.setVisibility(VISIBLE);
			}
			
			if(menuBtn.getVisibility() != VISIBLE) {
				menuBtn.setVisibility(VISIBLE);
			}
			
			if(soundBtn.getVisibility() != VISIBLE) {
				soundBtn.setVisibility(VISIBLE);
			}
		}
	}
	
	private void showArrowsInternal(boolean show) {
		if(show) {
			if(arrows.getVisibility() != VISIBLE) {
				arrows.setVisibility(VISIBLE);
			}
		} else {
			if(arrows.getVisibility() != GONE) {
				arrows.setVisibility(GONE);
			}
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		isAnimating = true;
		// The main controller is told an arrow fade is running until onAnimationEnd clears the
		// flag.
		mainController.setAnimating(true);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		isAnimating = false;
		// The animation is cleared first, and then the requested final visibility is applied.
		arrows.clearAnimation();
		mainController.setAnimating(false);
		showArrowsInternal(show);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// unused
	}
}
