/*
 * Extends VideoView to expose its internal MediaPlayer. Each constructor scans VideoView's
 * declared fields for the one typed MediaPlayer and opens it to reflection, and getMediaPlayer
 * later reads that field from this instance.
 */
package com.miralor;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.lang.reflect.Field;

public class NoxVideoView extends VideoView
{
	Field	mediaPlayerField;

	public NoxVideoView(Context context)
	{
		super(context);
		init(context);
	}

	public NoxVideoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public NoxVideoView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	// Finds the MediaPlayer field declared by VideoView and makes it accessible
	private void init(Context context)
	{
		Field[] fields = VideoView.class.getDeclaredFields();
		for (Field field : fields)
		{
			// If several fields matched, the last one found would be kept.
			if (MediaPlayer.class.equals(field.getType()))
			{
				mediaPlayerField = field;
				mediaPlayerField.setAccessible(true);
			}
		}
	}

	public MediaPlayer getMediaPlayer()
	{
		MediaPlayer mp = null;
		try
		{
			// Yields null when the field holds no player yet, or when the read throws
			// IllegalAccessException.
			mp = (MediaPlayer) mediaPlayerField.get(this);
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		return mp;
	}

}
