/*
 * Shows three full-screen splash images that cross-fade one after another, then moves on either to
 * the expansion-file downloader or to the main screen. onCreate builds the ViewFlipper and locks
 * the orientation by device type. onResume posts three delayed steps on a main-looper Handler, and
 * onPause removes any step that has not run yet. Each resume therefore restarts the whole
 * six-second countdown, though the flipper keeps whichever image it was showing.
 */
package com.alnolin.main.common.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.alnolin.R;
import com.alnolin.main.common.expansion.ExpansionConfig;
import com.alnolin.util.LocaleUtil;

public class StartActivity extends Activity {
    public static final String TAG = "StartActivity";

    boolean isTablet;
    ViewFlipper viewFlipper;
    /**
     * Bound to the main looper so the posted steps change views on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Delay in milliseconds between steps: with 2000, the second image shows at 2 s, the third at
     * 4 s, and startMain runs at 6 s.
     */
    public static final int SPLASH_DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLegoApplication().setRunning(true);
        LocaleUtil.checkLocale(this);
        viewFlipper = new ViewFlipper(this);

        // Double-brace anonymous subclasses set the scale type as each view is built; CENTER_CROP
        // fills the screen and crops the edges.
        ImageView firstSplash = new ImageView(this){{
            setScaleType(ImageView.ScaleType.CENTER_CROP);}};
        ImageView secondSplash = new ImageView(this){{
            setScaleType(ImageView.ScaleType.CENTER_CROP);}};
        ImageView thirdSplash = new ImageView(this){{
            setScaleType(ImageView.ScaleType.CENTER_CROP);}};

        firstSplash.setImageResource(R.drawable.splash1);
        secondSplash.setImageResource(R.drawable.splash2);
        thirdSplash.setImageResource(R.drawable.splash3);

        setContentView(viewFlipper);

        viewFlipper.setInAnimation(this, R.anim.main_fade_in);
        viewFlipper.setOutAnimation(this, R.anim.main_fade_out);
        viewFlipper.addView(firstSplash);
        viewFlipper.addView(secondSplash);
        viewFlipper.addView(thirdSplash);
        viewFlipper.setDisplayedChild(0);

        isTablet = getLegoApplication().isTablet();

        // Tablets are locked to landscape and phones to portrait.
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timers not yet run are dropped; onResume posts a fresh set.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLegoApplication().requestUpdate();
        getLegoApplication().setSplash(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewFlipper.setDisplayedChild(1);
            }
        }, SPLASH_DELAY);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewFlipper.setDisplayedChild(2);
            }
        }, 2 * SPLASH_DELAY);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMain();
            }
        }, 3 * SPLASH_DELAY);
    }

    /**
     * Opens DownloaderActivity when the expansion file has not been delivered, otherwise
     * initialises the application before launching. Neither branch finishes this activity.
     */
    private void startMain() {
             if (!ExpansionConfig.expansionFileDelivered(StartActivity.this)) {
                startDownloading();
            } else {
                getLegoApplication().init();
                ActivityLauncher.launch(StartActivity.this);
            }
    }

    private void startDownloading() {
        startActivity(new Intent(this, DownloaderActivity.class));
    }

    private LegoApplication getLegoApplication() {
        return (LegoApplication) getApplication();
    }
}
