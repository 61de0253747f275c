/*
 * Wraps one MediaPlayer that plays a single bundled track for the whole app, created once at class
 * load from the application context. The on/off choice is read from shared preferences at
 * construction and written back only by play and mute; start, pause and stop act on the current
 * state without saving it. While allowContinue is set, start and pause do nothing, so the track is
 * neither restarted nor paused. Reaching the end of the track turns music off without saving that
 * and informs the single registered listener.
 */
package com.alnolin.main.common.music;

import android.content.Context;
import android.media.MediaPlayer;

import com.alnolin.R;
import com.alnolin.main.common.app.LegoApplication;
import com.alnolin.util.L;
import com.alnolin.util.SharedPrefsUtil;

public class MusicPlayer implements MediaPlayer.OnCompletionListener {
    public static final String TAG = "MusicPlayer";
    public static final String MUSIC_ENABLED_TAG = "main_screen_music";
    /**
     * Field initializers for mContext and musicPlayer run before the constructor body, so the
     * player exists when the listener is attached.
     */
    private static final MusicPlayer instance = new MusicPlayer();
    private Context mContext = LegoApplication.get();
    private MediaPlayer musicPlayer = MediaPlayer.create(mContext, R.raw.awesome_instrumental);
    private boolean isMusicEnabled;
    private boolean allowContinue;

    OnCompletionListener onCompletionListener;
    public static MusicPlayer get() {
        return instance;
    }

    private MusicPlayer() {
        musicPlayer.setOnCompletionListener(this);
        isMusicEnabled = SharedPrefsUtil.getBoolean(mContext, MUSIC_ENABLED_TAG, true);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        L.d(TAG, "onCompletion");
        isMusicEnabled = false;
        if (onCompletionListener != null) onCompletionListener.onCompletion();
    }

    public void start() {
        if (!allowContinue && isMusicEnabled) {
            musicPlayer.start();
        }
    }

    public void pause() {
        if (!allowContinue && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    /**
     * Returns whether anything was playing; when idle it leaves isMusicEnabled untouched.
     */
    public boolean stop() {
        if (musicPlayer.isPlaying()) {
            reset();
            isMusicEnabled = false;
            return true;
        }
        return false;
    }

    public void play() {
        isMusicEnabled = true;
        SharedPrefsUtil.putBoolean(mContext, MUSIC_ENABLED_TAG, true);
        reset();
        musicPlayer.start();
    }

    /**
     * Stops media player
     */
    public void mute() {
        isMusicEnabled = false;
        SharedPrefsUtil.putBoolean(mContext, MUSIC_ENABLED_TAG, false);
        reset();
    }

    /**
     * Pausing then seeking to 0 makes the next start begin at the top; a player already paused is
     * left where it stopped.
     */
    private void reset() {
        if (musicPlayer.isPlaying()) {
            L.d(TAG, "isPlaying");
            musicPlayer.pause();
            musicPlayer.seekTo(0);
        }
    }

    public boolean isMusicEnabled() {
        return isMusicEnabled;
    }

    public void allowContinue(boolean allowContinue) {
        this.allowContinue = allowContinue;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public static interface OnCompletionListener {
        void onCompletion();
    }
}
