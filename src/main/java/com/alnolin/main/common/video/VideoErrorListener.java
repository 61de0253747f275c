/*
 * Media player error callback that handles no error: it always returns false.
 */
package com.alnolin.main.common.video;

import android.media.MediaPlayer;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
	public static final String TAG = "VideoErrorListener";

	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Does nothing
		return false;
	}

}
