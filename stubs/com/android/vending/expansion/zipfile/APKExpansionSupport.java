// Stand-in for the APK expansion zip library's support class: opens the main expansion file <external storage>/Android/obb/<package>/main.<version>.<package>.obb (no patch file is opened).
package com.android.vending.expansion.zipfile;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class APKExpansionSupport {

    /** Throws IOException when the main expansion file is missing or unreadable. */
    public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion) throws IOException {
        String packageName = ctx.getPackageName();
        File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
        // patchVersion is ignored in this stub; the library also opens the patch file over the
        // main one, and gives null rather than throwing when neither file exists.
        File mainFile = new File(obbDir, "main." + mainVersion + "." + packageName + ".obb");
        return new ZipResourceFile(mainFile.getPath());
    }
}
