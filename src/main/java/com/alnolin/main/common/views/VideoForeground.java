/*
 * Overlay on the video that shows either a play button or a spinner, or hides itself. It starts
 * with an opaque black background. The first call to hide, showSpinner or showPlayBtn switches the
 * background to transparent, and it never turns black again. The spinner and the play button are
 * never both made visible by these methods.
 */
package com.alnolin.main.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alnolin.R;
import com.alnolin.util.L;
import com.alnolin.util.LayoutUtil;

public class VideoForeground extends FrameLayout {
	
	public static final String TAG = "VideoForeground";
	
	View playBtn;
	ProgressBar spinner;
	
	/**
	 * Records that the background has already been switched, so the color is set only once.
	 */
	boolean isTransparent;
	
	public VideoForeground(Context context) {
		super(context);
		init(context);
	}
	
	public VideoForeground(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public VideoForeground(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		
		setBackgroundColor(getResources().getColor(android.R.color.black));
		// Inflates the holder layout directly into this view, so the play button and spinner are
		// its children.
		inflate(context, R.layout.video_player_holder, this);
		setOnTouchListener(LayoutUtil.getBlankTouchListener(true));
		
		playBtn = findViewById(R.id.video_holder_btn_play);
		spinner = (ProgressBar) findViewById(R.id.video_progressbar);
	}
	
	public void setListener(OnClickListener listener) {
		// Only the play button gets the listener; taps elsewhere on the overlay go to the
		// LayoutUtil touch listener set in init.
		playBtn.setOnClickListener(listener);
	}
	
	public void hide() {
		L.d(TAG, "hide");
		setTransparency();
		setVisibility(GONE);
	}
	
	public void showSpinner() {
		L.d(TAG, "showSpinner");
		setTransparency();
		
		// Each check sets a visibility only when it differs from the current one.
		if(getVisibility() != VISIBLE) {
			setVisibility(VISIBLE);
		}
		
		if(spinner.getVisibility() != VISIBLE) {
			spinner.setVisibility(VISIBLE);
		}
		
		if(playBtn.getVisibility() != GONE) {
			playBtn.setVisibility(GONE);
		}
	}
	
	public void showPlayBtn() {
		L.d(TAG, "showPlayBtn");
		setTransparency();
		
		if(getVisibility() != VISIBLE) {
			setVisibility(VISIBLE);
		}
		
		if(spinner.getVisibility() != GONE) {
			spinner.setVisibility(GONE);
		}
		
		if(playBtn.getVisibility() != VISIBLE) {
			playBtn.setVisibility(VISIBLE);
		}
	}

	private void setTransparency() {
		if(!isTransparent) {
			setBackgroundColor(getResources().getColor(android.R.color.transparent));
			isTransparent = true;
		}
	}
	
}
