/*
 * Text helpers: one reads a raw resource fully into a UTF-8 string, the other parses a string into
 * a JSONObject; both turn failure into null, so getJSONFromStringSafely can take
 * getStringFromRaw's result directly.
 */
package com.alnolin.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ResourceUtil {

    /**
     * Reads a raw resource as UTF-8 text; returns null when it can't be read.
     */
    public static String getStringFromRaw(Context context, int res) {
        try {
            InputStream in = context.getResources().openRawResource(res);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read returns -1; bytes are decoded only at the end,
            // so a multibyte character split across two chunks stays whole.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for a null string or one that is not a JSON object.
     */
    public static JSONObject getJSONFromStringSafely(String json) {
        if (json == null) {
            return null;
        }
        try {
            // A JSON array or a bare value throws JSONException here and so yields null.
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
