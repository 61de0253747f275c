/*
 * Application singleton that holds the device-specific content model, the shared content adapters
 * and the expansion zip file. It also keeps a running flag, which activities check to detect a
 * process that restarted without passing through the splash. onCreate picks tablet or phone
 * content by screen size. init and requestUpdate are package-level steps for the splash flow, and
 * the splash registers itself so the main screen can close it once it starts.
 */
package com.alnolin.main.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.alnolin.main.common.adapters.ContentAdapters;
import com.alnolin.main.common.api.Api;
import com.alnolin.main.common.api.config.DeviceConfigProviderImpl;
import com.alnolin.main.common.api.content.VideoDataResolver;
import com.alnolin.main.common.api.database.DBHelperProvider;
import com.alnolin.main.common.expansion.ZipResourceFileProvider;
import com.alnolin.main.common.model.BaseContent;
import com.alnolin.main.phone.model.PhoneContent;
import com.alnolin.main.tablet.model.TabContent;
import com.alnolin.util.AsyncHelper;
import com.alnolin.util.L;

public class LegoApplication extends Application {
    /**
     * Set in onCreate; it is null until the application has been created.
     */
    private static LegoApplication application;
    public static final String TAG = "LegoApplication";

    /**
     * False after a process restart until setRunning(true) is called; while it is false,
     * BaseActivity sends activities back to StartActivity.
     */
    private boolean isRunning;
    private StartActivity startActivity;
    private ContentAdapters adapters;
    private BaseContent content;
    private ZipResourceFile resourceBundle;

    public static LegoApplication get() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        L.d(TAG, "w = " + getResources().getDisplayMetrics().widthPixels + " h = " + getResources().getDisplayMetrics().heightPixels);

        if (isTablet()) {
            content = TabContent.getInstance(new DeviceConfigProviderImpl());
        } else {
            content = PhoneContent.getInstance(new DeviceConfigProviderImpl());
        }
        adapters = ContentAdapters.get(content, this);
    }

    void requestUpdate() {
        new DBHelperProvider().get().openDB();
        Api.requestDataUpdate();
    }

    /**
     * Loads the expansion zip, resets the adapters and fills in video data from the content model.
     */
    void init() {
        resourceBundle = new ZipResourceFileProvider().get();
        adapters.reset();
        new VideoDataResolver(content).setVideos();
    }

    public ContentAdapters getAdapters() {
        return adapters;
    }

    /**
     * Large and xlarge screen layouts count as tablets; small and normal ones do not. The same
     * check drives ActivityLauncher and the choice of content.
     */
    public boolean isTablet() {
        boolean xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Finishes the registered splash one second after the main screen starts, and drops the
     * reference at once so it is not finished twice.
     */
    public void onMainActivityStart() {
        if (startActivity != null) {
            if (!startActivity.isFinishing()) {
                final Activity mSplash = startActivity;
                AsyncHelper.HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSplash.finish();
                    }
                }, 1000);
            }
            startActivity = null;
        }
    }

    public ZipResourceFile getResourceBundle() {
        return resourceBundle;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public boolean isDead() {
        return !isRunning;
    }

    public void relaunch(Activity activity) {
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }

    /**
     * Returns true when a relaunch happened, so callers stop their own setup.
     */
    public boolean relaunchIfDead(Activity activity) {
        if (!isRunning)
            relaunch(activity);
        return !isRunning;
    }

    public void setRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

    public void setSplash(StartActivity activity) {
        startActivity = activity;
    }
}
