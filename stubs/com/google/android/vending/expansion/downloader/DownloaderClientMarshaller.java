// Stand-in for Google Play's expansion downloader client: Play can't be reached and its licence check always refuses, so it never starts a download or creates a file; it answers NO_DOWNLOAD_REQUIRED when the main expansion file is already in the obb folder, otherwise LVL_CHECK_REQUIRED.
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;

import java.io.File;

public class DownloaderClientMarshaller {

    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int LVL_CHECK_REQUIRED = 1;

    /**
     * NO_DOWNLOAD_REQUIRED when main.<versionCode>.<package>.obb is in place; otherwise
     * LVL_CHECK_REQUIRED: the licence check that must come before a download always refuses here,
     * so the service is not started and nothing is written.
     */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
            Class<?> serviceClass) throws NameNotFoundException {
        // notificationClient and serviceClass are ignored in this stub; the library starts
        // serviceClass when a licence check or download is needed, which never happens here.
        String packageName = context.getPackageName();
        int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        File mainFile = new File(Environment.getExternalStorageDirectory(),
                "Android/obb/" + packageName + "/main." + versionCode + "." + packageName + ".obb");
        if (mainFile.exists()) {
            return NO_DOWNLOAD_REQUIRED;
        }
        return LVL_CHECK_REQUIRED;
    }

    /** The alarm receiver's form: same answer as the PendingIntent form. */
    public static int startDownloadServiceIfRequired(Context context, Intent notificationClient,
            Class<?> serviceClass) throws NameNotFoundException {
        return startDownloadServiceIfRequired(context, (PendingIntent) null, serviceClass);
    }
}
