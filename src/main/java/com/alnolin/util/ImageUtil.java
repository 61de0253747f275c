/*
 * Drawable and decoding helpers: a transparent state selector, density-aware decode options, and a
 * fullscreen decode that first reads only a resource's bounds, then picks a power-of-two sample
 * size from the screen size and decodes again with the same options.
 */
package com.alnolin.util;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

public class ImageUtil {

    /**
     * A selector that stays transparent in every state. A new one per call, as drawables keep the
     * state of the view they are set on.
     */
    public static Drawable getBlankDrawable() {
        StateListDrawable states = new StateListDrawable();
        // An empty state set matches every state, so this single entry covers pressed, focused and
        // all the rest.
        states.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        return states;
    }

    /**
     * Options that decode for this screen's density.
     */
    public static BitmapFactory.Options getBitmapOptions(Resources res) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = res.getDisplayMetrics().densityDpi;
        return options;
    }

    /**
     * Decodes a bitmap resource sampled down by a power of two while it still covers the screen,
     * e.g. 2048x1536 on a 1024x600 screen gives a sample size of 2 and 1024x768.
     */
    public static Drawable getFullscreenScaledDrawable(Resources res, int resId) {
        BitmapFactory.Options options = getBitmapOptions(res);
        // This first decode only fills outWidth and outHeight and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        DisplayMetrics dm = res.getDisplayMetrics();
        int sampleSize = 1;
        // Halving stops as soon as either side would fall below the screen, so both sides stay at
        // least screen size; a source smaller than the screen keeps a sample size of 1.
        while (options.outWidth / (sampleSize * 2) >= dm.widthPixels
                && options.outHeight / (sampleSize * 2) >= dm.heightPixels) {
            sampleSize *= 2;
        }
        // Must be reset, or the second decode would again return only the bounds.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return new BitmapDrawable(res, BitmapFactory.decodeResource(res, resId, options));
    }
}
