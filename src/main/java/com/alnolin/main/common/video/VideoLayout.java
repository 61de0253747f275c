/*
 * Wraps a video view in a black container with an overlay that shows a play button or a spinner,
 * and serves as the player behind the controller bar. setVideoURI loads a path and records whether
 * playback is wanted. onPrepared, or a later playVideo, then starts playback through
 * startInternal, which hides the overlay and notifies the optional VideoController. A touch shows
 * the controller bar. The bar's fullscreen toggle swaps this view's and its parent's layout params
 * and later restores the saved ones; playback completion leaves fullscreen.
 */
package com.alnolin.main.common.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alnolin.R;
import com.alnolin.main.common.app.AbstractMainActivity;
import com.alnolin.main.common.views.VideoForeground;
import com.alnolin.util.AsyncHelper;
import com.alnolin.util.L;
import com.alnolin.util.LayoutUtil;
import com.miralor.NoxVideoView;

import uk.co.brightec.example.mediacontroller.VideoControllerView;

public class VideoLayout extends FrameLayout implements VideoControllerView.MediaPlayerControl, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
	public static final String TAG = "VideoLayout";

	/**
	 * Last path given to setVideoURI, after an empty path has been replaced by the placeholder
	 * URL.
	 */
	String path;
	
	NoxVideoView videoView;
	VideoForeground videoForeground;
	VideoControllerView controllerView;
	VideoController videoController;
	ProgressBar spinner; 
	ViewGroup container;
	
	/**
	 * Layout params of this view and of its parent, saved when entering fullscreen; leaving
	 * fullscreen puts them back.
	 */
	ViewGroup.LayoutParams tempParams;
	ViewGroup.LayoutParams tempParentParams;
	
	/**
	 * Cleared for each new URI and set in onPrepared; playVideo uses it to choose between starting
	 * now and waiting for preparation.
	 */
	boolean isPrepared;
	boolean fullscreen;
	/**
	 * Set by startInternal and read by setVideoURI to pause the old video before switching source;
	 * pause() does not clear it.
	 */
	boolean isPlay;
	/**
	 * Whether playback should begin as soon as preparation finishes; onPrepared checks it.
	 */
	boolean isPlayNeeded;

	
	public VideoLayout(Context context) {
		super(context);
		init(context);
	}
	
	public VideoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	
	public VideoLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		container = new RelativeLayout(context);
		controllerView = new VideoControllerView(context);
		videoView = new NoxVideoView(context);
		videoForeground = new VideoForeground(context);
		
		// The overlay stays hidden until setVideoURI shows either the spinner or the play button.
		videoForeground.setVisibility(View.GONE);
		
		container.setLayoutParams(LayoutUtil.getMatchParentParams());
		container.setBackgroundColor(Color.BLACK);
		container.addView(videoView);
		container.addView(videoForeground, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		videoView.setOnCompletionListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(new VideoErrorListener());
		spinner = (ProgressBar) videoForeground.findViewById(R.id.video_progressbar);
		
		// The cast works because addView into the RelativeLayout container gave the video view
		// RelativeLayout params, so this must run after container.addView(videoView).
		RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
		vlp.width = LayoutParams.MATCH_PARENT;
		vlp.height = LayoutParams.MATCH_PARENT;
		vlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		vlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		vlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		addView(container);

		// These params only take effect when the controller view is attached to a RelativeLayout;
		// setAnchorView attaches it to the container.
		RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		clp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		controllerView.setLayoutParams(clp);
		
		controllerView.setAnchorView(container);
		controllerView.setMediaPlayer(this);
		
		// A play-button tap goes through playVideo, so if the video is not yet prepared it shows
		// the spinner and onPrepared starts playback later.
		videoForeground.setListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playVideo();
			}
		});
	}
	
	public void setVideoController(VideoController listener) {
		this.videoController = listener;
	}
	
	public void setVideoURI(String path, boolean play) {
		// A null or empty path is replaced by a fixed placeholder URL, so the video view still
		// receives a parsed URI.
		if(TextUtils.isEmpty(path)) {
			path = "http://bad_link";
		}
		
		isPlayNeeded = play;
		this.path = path;
		
		if(isPlay) {
			videoView.pause();
			isPlay = false;
		}
		
		// Preparation must be redone for the new URI, and onPrepared sets this back to true.
		isPrepared = false;
		videoView.setVideoURI(Uri.parse(path));
		// When playback is wanted, the spinner shows until onPrepared starts it; otherwise the
		// play button waits for a tap.
		if(play) {
			videoForeground.showSpinner();
		} else {
			videoForeground.showPlayBtn();
		}
	}
	
	public void playVideo() {
		isPlayNeeded = true;
		if(isPrepared) {
			startInternal();
		} else {
			videoForeground.showSpinner();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Completion only ends fullscreen; outside fullscreen nothing changes.
		if(fullscreen) {
			fullscreenMode(false);
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN shows the controller bar, and the event is still passed on to the
		// children.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			controllerView.show();
		}
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Returning true claims every touch that reaches this view, so it also gets the rest of each
	 * gesture after ACTION_DOWN.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Does nothing
		return true;
	}

	public ViewGroup getContainer() {
		return container;
	}

	public VideoControllerView getControllerView() {
		return controllerView;
	}

	public NoxVideoView getVideoView() {
		return videoView;
	}
	
	private void fullscreenMode(boolean fullscreen) {
		this.fullscreen = fullscreen;
		
		// The hosting context must be an AbstractMainActivity, or this cast throws
		// ClassCastException.
		AbstractMainActivity activity = (AbstractMainActivity) getContext();
		if(fullscreen) {
			activity.onFullscreen(true);
			
			final ViewGroup parent = getParentView();
			// Both params objects are saved before being replaced; the else branch restores
			// exactly these objects.
			tempParentParams = parent.getLayoutParams();
			tempParams = getLayoutParams();
			parent.setLayoutParams(LayoutUtil.getRelativeParams());
			setLayoutParams(LayoutUtil.getRelativeParams());
			parent.requestLayout();
			
		} else {
			activity.onFullscreen(false);
			getParentView().setLayoutParams(tempParentParams);
			setLayoutParams(tempParams);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		isPrepared = true;

		if (isPlayNeeded) {
			// Posting to AsyncHelper.HANDLER runs startInternal later, instead of inside the
			// prepare callback.
			AsyncHelper.HANDLER.post(new Runnable() {
				@Override
				public void run() {
					startInternal();
				}
			});
		}
	}

	/**
	 * The shared start path for the play button, preparation and the controller bar: it hides the
	 * overlay, starts the video, marks it playing and tells the VideoController.
	 */
	private void startInternal() {
		videoForeground.hide();
		videoView.start();
		isPlay = true;
		
		if(videoController != null) {
			videoController.onPlayStart();
		}
	}
	
	@SuppressWarnings("unused")
	private ViewGroup getDecorView() {
		return (ViewGroup) ((Activity)this.getContext()).getWindow().getDecorView();
	}
	
	private ViewGroup getParentView() {
		return (ViewGroup) getParent();
	}
	
	@Override
	public boolean isFullScreen() {
		return fullscreen;
	}

	@Override
	public void toggleFullScreen() {
		fullscreenMode(!fullscreen);
		L.d(TAG, "toggleFullScreen " + videoView.isPlaying());
	}

	@Override
	public void start() {
		L.d(TAG, "start");
		// Starting from the controller bar also hides the overlay and fires onPlayStart, because
		// it goes through startInternal.
		startInternal();
	}

	@Override
	public void pause() {
		L.d(TAG, "pause");
		videoView.pause();
	}

	@Override
	public int getDuration() {
		return videoView.getDuration();
	}

	@Override
	public int getCurrentPosition() {
		int position = videoView.getCurrentPosition();
		L.d(TAG, "getCurrentPosition = " + position);
		return position;
	}

	@Override
	public void seekTo(int pos) {
		videoView.seekTo(pos);
	}

	@Override
	public boolean isPlaying() {
		return videoView.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		return videoView.getBufferPercentage();
	}

	@Override
	public boolean canPause() {
		// Pausing is always reported as possible, whatever the video view supports.
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return videoView.canSeekBackward();
	}

	@Override
	public boolean canSeekForward() {
		return videoView.canSeekForward();
	}
	
	/**
	 * Callbacks for the screen that owns this layout. onPlayStart is called on each startInternal;
	 * handleBackPressed is not called in this class.
	 */
	public interface VideoController {
		boolean handleBackPressed();
		void onPlayStart();
	}

}
