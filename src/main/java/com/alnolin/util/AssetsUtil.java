/*
 * Loads a bitmap from the app's assets folder by path.
 */
package com.alnolin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class AssetsUtil {

    /**
     * Returns null when the asset can't be opened or decoded.
     */
    public static Bitmap getBitmapFromAsset(String path, Context context) {
        try {
            InputStream in = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
