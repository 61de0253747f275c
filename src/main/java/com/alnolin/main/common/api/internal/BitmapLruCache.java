/*
 * Adapts Android's LruCache to Volley's ImageCache, keyed by the string ImageLoader passes in;
 * with the default sizeOf every bitmap counts as one entry, so the limit is a count of bitmaps and
 * not of bytes.
 */
package com.alnolin.main.common.api.internal;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Image cache of Volley's ImageLoader holding the last maxEntries bitmaps.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache(int maxEntries) {
        super(maxEntries);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
