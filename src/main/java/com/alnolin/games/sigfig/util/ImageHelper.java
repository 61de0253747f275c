package com.alnolin.games.sigfig.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.alnolin.games.sigfig.views.GameLayout;
import com.alnolin.util.AsyncHelper;
import com.alnolin.util.FileUtil;
import com.alnolin.util.ImageUtil;
import com.alnolin.util.L;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** The type Image helper. */
public class ImageHelper {
	/**
	 * Used both as the threshold and as the shrink factor. A capture taller than 75% of the full
	 * height is scaled to 75% in both dimensions.
	 */
	public static final float DEFAULT_SCALE_FACTOR = 0.75f;
	public static final String TAG = "ImageHelper";

	/**
	 * Interface for notification about finish saving
	 */
	public interface ImageSavedCallback {
		void onSave(String resultPath);
	}

	/**
	 * Capture view bitmap.
	 *
	 * @param  v  the v
	 *
	 * @return  the bitmap
	 */
	public static Bitmap captureView(View v) {
		Bitmap bitmap = null;
		try {
			// Returns null when the view is null. It also returns null when drawing fails,
			// including when a zero width or height makes createBitmap throw.
			if (v != null) {
				int width = v.getWidth();
				int height = v.getHeight();

				bitmap = Bitmap.createBitmap(width, height, getBitmapConfig());
				Canvas canvas = new Canvas(bitmap);
				v.draw(canvas);
			}
		} catch (Exception e) {
			Log.d("captureView", "Failed");
		}

		return bitmap;
	}

	/**
	 * Capture view bitmap.
	 *
	 * @param  v  the v
	 * @param  fullH
	 *
	 * @return  the bitmap
	 */
	public static Bitmap captureView(View v, int fullH) {
		Bitmap bitmap = null;
		try {
			if (v != null) {
				int width = v.getWidth();
				int height = v.getHeight();

				bitmap = Bitmap.createBitmap(width, height, getBitmapConfig());
				Canvas canvas = new Canvas(bitmap);
				v.draw(canvas);

				// condition for resize
				if (height > fullH * DEFAULT_SCALE_FACTOR) {
					// For example, fullH 1920 gives a threshold of 1440. A 1000×1600 capture
					// becomes 750×1200. The unscaled bitmap is recycled because only the copy is
					// returned.
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * DEFAULT_SCALE_FACTOR), (int) (height * DEFAULT_SCALE_FACTOR), true);
					bitmap.recycle();
					return scaledBitmap;
				}
			}
		} catch (Exception e) {
			Log.d("captureView", "Failed");
		}

		return bitmap;
	}

	/**
	 * Save to gallery string.
	 *
	 * @param  view  the view
	 * @param  bgDrawableId  the scene wallpaper resource id
	 * @param  title  the title
	 * @param  description  the description
	 *
	 * @return  the string
	 */
	public static String saveToGallery(View view, int bgDrawableId, String title, String description) {
		// Runs decoding and the file write on the calling thread; the capture runs on the main thread.
		Bitmap bitmap = saveImageAsWallpaper(bgDrawableId, view);

		Context context = view.getContext();
		String path = FileUtil.saveImageToFile(bitmap, title, FileUtil.SIGFIG_FOLDER);

		FileUtil.scanMedia(context.getApplicationContext(), path);

		return path;
	}

	/**
	 * Save to gallery async.
	 *
	 * @param  view  the view
	 * @param  bgDrawableId  the scene wallpaper resource id
	 * @param  title  the title
	 * @param  description  the description
	 * @param  callback the callback for save event
	 */
	public static void saveToGalleryAsync(final View view, final int bgDrawableId, final String title, final String description,
	                               final ImageSavedCallback callback) {

		// The work runs on AsyncHelper.EXECUTOR, apart from drawing the view, which
		// saveImageAsWallpaper hands to the main thread. onSave is posted to AsyncHelper.HANDLER, so
		// the callback does not run on the executor thread.
		AsyncHelper.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {

				final String path = saveToGallery(view, bgDrawableId, title, description);

				AsyncHelper.HANDLER.post(new Runnable() {
					@Override
					public void run() {
						callback.onSave(path);
					}
				});
			}
		});
	}

	/**
	 * Create bitmap.
	 *
	 * @param  bgDrawableId  the scene wallpaper resource id
	 * @param  targetView  the view to capture
	 *
	 * @return  the bitmap
	 */
	public static Bitmap saveImageAsWallpaper(int bgDrawableId, final View targetView) {
		Context context = targetView.getContext();
		int width;
		int height;
		// Prefers the wallpaper manager's desired minimum size and uses display metrics when no
		// manager is returned or it has no desired size.
		WallpaperManager myWallpaperManager = WallpaperManager.getInstance(targetView.getContext().getApplicationContext());
		if (myWallpaperManager != null && myWallpaperManager.getDesiredMinimumWidth() > 0 && myWallpaperManager.getDesiredMinimumHeight() > 0) {
			width = myWallpaperManager.getDesiredMinimumWidth();
			height = myWallpaperManager.getDesiredMinimumHeight();
		} else {
			width = context.getResources().getDisplayMetrics().widthPixels;
			height = context.getResources().getDisplayMetrics().heightPixels;
		}
		// Bitmap of the target view after captureView(), drawn on the main thread that owns the
		// view while this thread waits for it.
		final int fullH = height;
		FutureTask<Bitmap> capture = new FutureTask<Bitmap>(new Callable<Bitmap>() {
			@Override
			public Bitmap call() {
				return captureView(targetView, fullH);
			}
		});
		if (Looper.myLooper() == Looper.getMainLooper()) {
			capture.run();
		} else {
			AsyncHelper.HANDLER.post(capture);
		}
		Bitmap targetBitmap;
		try {
			targetBitmap = capture.get();
		} catch (Exception e) {
			targetBitmap = null;
		}

		L.d(TAG, "width = " + width + " height = " + height);

		BitmapFactory.Options options = ImageUtil.getBitmapOptions(context.getResources());
		options.outWidth = width;
		options.outHeight = height;
		// The background is decoded as RGB_565. overlay() then builds the result with the
		// background's config.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), bgDrawableId, options);

		L.d(TAG, "cropped width = " + bitmap.getWidth() + " height = " + bitmap.getHeight());

		// Stretched to exactly width×height regardless of the source aspect ratio. The decoded
		// original is recycled because only the scaled copy is used, unless it already had that
		// size and is the copy itself.
		Bitmap bg = Bitmap.createScaledBitmap(bitmap, width, height, true);
		if (bg != bitmap) {
			bitmap.recycle();
		}

		Matrix m = new Matrix();
		float x = width * 0.15f;
		// Bottom-aligned, then pushed down by 7% of the doll height. Example: width 1080 gives x
		// 162; height 1920, a 1200-high capture and doll height 1000 give y = 1920 - 1200 + 70 =
		// 790.
		float y = height - targetBitmap.getHeight() + GameLayout.getParams().getDollHeight() * 0.07f;
		m.setTranslate(x, y);

		return overlay(bg, targetBitmap, m);
	}

	/**
	 * Draws bmp2 over bmp1 with the given transform, then recycles both inputs, so neither may be
	 * used afterwards. The output takes bmp1's size and config.
	 */
	private static Bitmap overlay(Bitmap bmp1, Bitmap bmp2, Matrix postTransformer) {
		Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(bmp1, new Matrix(), null);
		canvas.drawBitmap(bmp2, postTransformer, null);

		bmp1.recycle();
		bmp2.recycle();

		return bmOverlay;
	}

	/**
	 * Gets bitmap config.
	 *
	 * @return  the bitmap config
	 */
	public static Bitmap.Config getBitmapConfig() {
		// ARGB with 8 bits for each channel
		return Bitmap.Config.ARGB_8888;
	}
}
