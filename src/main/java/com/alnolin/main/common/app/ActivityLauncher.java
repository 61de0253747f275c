/*
 * Picks the next activity to start from the current one. The downloader hands off to the splash
 * StartActivity, while any other activity goes to the tablet or phone main screen, depending on
 * the application's screen-size check.
 */
package com.alnolin.main.common.app;

import android.app.Activity;
import android.content.Intent;

import com.alnolin.main.phone.app.MainScreenActivity;

public class ActivityLauncher {
    public static void launch(Activity current) {
        if (current instanceof DownloaderActivity) {
            startSplash(current);
        } else {
            LegoApplication application = new AppProvider().get();
            if (application.isTablet()) {
                startTab(current);
            } else {
                startPhone(current);
            }
        }
    }

    private static void startSplash(Activity activity) {
        startActivity(activity, StartActivity.class);
    }

    private static void startPhone(Activity activity) {
        startActivity(activity, MainScreenActivity.class);
    }

    private static void startTab(Activity activity) {
        startActivity(activity, com.alnolin.main.tablet.app.MainScreenActivity.class);
    }

    /**
     * Starts the target with an explicit intent; the calling activity is not finished.
     */
    private static void startActivity(Activity current, Class<? extends Activity> target) {
        current.startActivity(new Intent(current, target));
    }
}
