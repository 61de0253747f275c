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
        Class<StartActivity> target = StartActivity.class;
        startActivity(activity, target);
    }

    private static void startPhone(Activity activity) {
        Class<MainScreenActivity> target = MainScreenActivity.class;
        startActivity(activity, target);
    }

    private static void startTab(Activity activity) {
        Class<com.alnolin.main.tablet.app.MainScreenActivity> target = com.alnolin.main.tablet.app.MainScreenActivity.class;
        startActivity(activity, target);
    }

    private static void startActivity(Activity current, Class<? extends Activity> target) {
        current.startActivity(new Intent(current, target));
    }
}
