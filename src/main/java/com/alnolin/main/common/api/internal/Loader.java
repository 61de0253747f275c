/*
 * Holds one process-wide Volley request queue and an image loader that shares it, backed by a
 * bitmap cache of MAX_IMAGE_CACHE_ENTRIES entries. init must run before either getter; until then
 * both return null.
 */
package com.alnolin.main.common.api.internal;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class Loader {

    public static final int MAX_IMAGE_CACHE_ENTRIES = 20;

    private static RequestQueue mRequestQueue;
    private static ImageLoader mImageLoader;

    /**
     * Each call replaces both static instances.
     */
    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
        mImageLoader = new ImageLoader(mRequestQueue,
                new BitmapLruCache(MAX_IMAGE_CACHE_ENTRIES));
    }

    public static RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
