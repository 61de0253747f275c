/*
 * Answers whether the main expansion file for the installed version code is on external storage:
 * expansionFileDelivered builds the expected path from the package name and getVersionCode and
 * tests only that a file exists there.
 */
package com.alnolin.main.common.expansion;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * Where the main expansion file of this version lives: main.<versionCode>.<package>.obb in the
 * app's obb folder on external storage.
 */
public class ExpansionConfig {

    /**
     * Only existence counts, not size or content; e.g. version code 1 of package com.alnolin looks
     * for main.1.com.alnolin.obb.
     */
    public static boolean expansionFileDelivered(Context context) {
        String packageName = context.getPackageName();
        File obbDir = new File(Environment.getExternalStorageDirectory() + "/Android/obb/" + packageName);
        return new File(obbDir, "main." + getVersionCode(context) + "." + packageName + ".obb").exists();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
