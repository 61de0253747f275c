/*
 * Plays a single video whose path comes from the VIDEO_TAG extra, showing a spinner overlay until
 * the player is prepared. When preparation completes, the overlay is hidden and playback starts on
 * the UI thread. Completion finishes the activity, and playback errors go to VideoErrorListener.
 */
package com.alnolin.main.common.app;

import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alnolin.R;
import com.alnolin.main.common.adapters.ContentItemsProvider;
import com.alnolin.main.common.video.VideoErrorListener;
import com.alnolin.main.common.views.VideoForeground;
import com.alnolin.util.L;

public class VideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

    public static final String TAG = VideoActivity.class.getSimpleName();

    private VideoForeground foreground;

    /**
     * Overrides a no-argument onCreate hook declared by BaseActivity, not the framework's Bundle
     * version.
     */
    @Override
    protected void onCreate() {
        // Making the window translucent for video playback
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setContentView(R.layout.phone_video_activity);

        foreground = (VideoForeground) findViewById(R.id.video_foreground);

        final VideoView videoView = (VideoView) findViewById(R.id.video_view);

        String link = getIntent().getStringExtra(VIDEO_TAG);
        final String placeholderLink = "http://bad_link";

        // A missing or empty extra falls back to the fixed link above, so setVideoPath always
        // receives a non-empty string.
        if (TextUtils.isEmpty(link)) {
            link = placeholderLink;
        }

        Log.d(TAG, "link = " + link);

        videoView.setVideoPath(link);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(new VideoErrorListener());
        // The spinner stays up until onPrepared hides it.
        foreground.showSpinner();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Hiding the overlay and starting playback are posted to the UI thread because
                // both touch views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        foreground.hide();
                        videoView.start();
                    }
                });
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        L.d(TAG, "onCompletion");
        // Closing on completion returns the user to the previous screen.
        finish();
    }

    @Override
    public ContentItemsProvider getContentItemsProvider() {
        // This screen has no content items, so it supplies no provider.
        return null;
    }

    public static final String VIDEO_TAG = "video_tag";
}
