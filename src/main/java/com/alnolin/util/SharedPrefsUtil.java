/*
 * Reads and writes strings and booleans in one private preferences file, opened again on every
 * call; writes use commit, so the value is on disk before the method returns.
 */
package com.alnolin.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps every value in one preferences file.
 */
public class SharedPrefsUtil {

    private static final String PREFS_NAME = "lego_prefs";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // commit blocks until the write finishes; its success flag is not passed on.
        getPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * defValue comes back when the key has never been written.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }
}
