package com.alnolin.games.sigfig.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;

import com.alnolin.games.sigfig.views.GameLayout;
import com.alnolin.util.AsyncHelper;
import com.alnolin.util.FileUtil;
import com.alnolin.util.L;

/** The type Image helper. */
public class ImageHelperTest {
    /**
     * Same 0.75 threshold and shrink factor as ImageHelper. TAG is also "ImageHelper", so log
     * lines from the two classes look alike.
     */
    public static final float DEFAULT_SCALE_FACTOR = 0.75f;
    public static final String TAG = "ImageHelper";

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
            // Returns null when the view is null or drawing throws, for example at zero width or
            // height.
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
     * @param  maxH
     *
     * @return  the bitmap
     */
    public static Bitmap captureView(View v, int maxH) {
        Bitmap bitmap = null;
        try {
            if (v != null) {
                int width = v.getWidth();
                int height = v.getHeight();

                bitmap = Bitmap.createBitmap(width, height, getBitmapConfig());
                Canvas canvas = new Canvas(bitmap);
                v.draw(canvas);

                // condition for resize
                if (height > maxH * DEFAULT_SCALE_FACTOR) {
                    // For example, maxH 1920 gives a threshold of 1440. A 1000×1600 capture
                    // becomes 750×1200, and the unscaled bitmap is recycled.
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
     * @param  bgDrawableId
     * @param  caption  the caption
     * @param  description  the description
     *
     * @return  the string
     */
    public static String saveToGallery(View view, int bgDrawableId, String caption, String description) {
        // Capture, decoding and the file write all run on the calling thread.
        Bitmap bitmap = saveImageAsWallpaper(bgDrawableId, view);

        Context context = view.getContext();
        String path = FileUtil.saveImageToFile(bitmap, caption, FileUtil.SIGFIG_FOLDER);

        FileUtil.scanMedia(context.getApplicationContext(), path);

        return path;
    }

    /**
     * Save to gallery async.
     *
     * @param  view  the view
     * @param  bgDrawableId
     * @param  caption  the caption
     * @param  description  the description
     * @param  callback
     */
    public static void saveToGalleryAsync(final View view, final int bgDrawableId, final String caption, final String description,
                                   final ImageHelper.ImageSavedCallback callback) {

        // The work runs on AsyncHelper.EXECUTOR. The callback, typed as ImageHelper's interface,
        // is posted to AsyncHelper.HANDLER.
        AsyncHelper.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {

                final String path = saveToGallery(view, bgDrawableId, caption, description);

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
     * @param  bgDrawableId
     * @param  targetView
     *
     * @return  the bitmap
     */
    public static Bitmap saveImageAsWallpaper(int bgDrawableId, View targetView) {
        Context context = targetView.getContext();
        // Starts from the display size. ImageHelper prefers the wallpaper manager's minimum size
        // instead.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        L.d(TAG, "width = " + width + " height = " + height);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), bgDrawableId);
        // Keeps the background's aspect ratio at screen height. Example: a 1280×720 source at
        // height 1920 gives width 1280 × 1920 / 720 = 3413.
        width = (int) ((float) (bitmap.getWidth() * height) / bitmap.getHeight());

        L.d(TAG, "width = " + width + " height = " + height);

        Bitmap bg = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // Only the scaled copy is used after this, so the decoded original is recycled, unless it
        // already had that size and is the copy itself.
        if (bg != bitmap) {
            bitmap.recycle();
        }

        // Captured only after the background is ready, against the screen height rather than the
        // scaled background width.
        Bitmap dollBitmap = captureView(targetView, height);

        Matrix m = new Matrix();
        float x = width * 0.2f;
        // x is 20% of the scaled width, and the doll is bottom-aligned and pushed down 6% of the
        // doll height. Example: width 3413 gives x ≈ 683; height 1920, a 1200-high capture and
        // doll height 1000 give y = 780.
        float y = height - dollBitmap.getHeight() + GameLayout.getParams().getDollHeight() * 0.06f;
        m.setTranslate(x, y);

        return overlay(bg, dollBitmap, m);
    }

    /**
     * Draws bmp2 over bmp1 with the transform and recycles both inputs. The result takes bmp1's
     * size and config.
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
