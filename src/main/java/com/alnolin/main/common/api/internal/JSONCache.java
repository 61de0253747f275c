/*
 * Remembers, per tag, the last-modified value of the last response that parsed successfully, kept
 * in the application context's shared preferences.
 */
package com.alnolin.main.common.api.internal;

import android.content.Context;

import com.alnolin.main.common.app.AppProvider;
import com.alnolin.util.SharedPrefsUtil;

public class JSONCache {

    private final String tag;

    private final Context context;

    public JSONCache(String tag) {
        this.tag = tag;
        this.context = new AppProvider().get();
    }

    public void setLastModified(String lastModified) {
        SharedPrefsUtil.putString(context, tag, lastModified);
    }

    public String getLastModified() {
        String lastModified = SharedPrefsUtil.getString(context, tag);
        // When nothing is stored yet, "no_modified" is returned, so the first comparison against a
        // server value normally differs and a parse runs.
        if (lastModified == null) {
            lastModified = "no_modified";
        }
        return lastModified;
    }

}
