/*
 * Shared base for the app's activities. It checks that the application is running, applies the
 * locale, and calls the subclasses' no-argument onCreate hook once the shared adapters and music
 * player are ready.
 */
package com.alnolin.main.common.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alnolin.main.common.adapters.ContentAdapters;
import com.alnolin.main.common.adapters.ContentItemsProvider;
import com.alnolin.main.common.music.MusicPlayer;
import com.alnolin.util.LocaleUtil;

public abstract class BaseActivity extends FragmentActivity {

    public static final String TAG = "BaseActivity";

    protected ContentAdapters contentAdapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not running, StartActivity is launched, this activity finishes
        // and the subclass hook is skipped.
        if (getLegoApplication().relaunchIfDead(this))
            return;
        LocaleUtil.checkLocale(this);
        contentAdapters = getContentAdapters();
        MusicPlayer.get();
        onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The locale is checked again on every start, not only at creation.
        LocaleUtil.checkLocale(this);
    }

    protected abstract void onCreate();

    protected LegoApplication getLegoApplication() {
        return (LegoApplication) getApplication();
    }

    protected ContentAdapters getContentAdapters() {
        return getLegoApplication().getAdapters();
    }

    public abstract ContentItemsProvider getContentItemsProvider();
}
