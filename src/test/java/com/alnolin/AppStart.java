/*
 * Runs the app from its launcher intent under Robolectric and records the last screen reached.
 * DeviceRunner picks phone or tablet qualifiers from the start.device property; start installs the
 * expansion file, then builds each activity the previous one started, pausing and stopping the
 * previous one and idling the main looper between steps. When no further activity is started, the
 * last one is drawn into a bitmap and written as a PNG.
 */
package com.alnolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alnolin.main.common.app.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

/**
 * The README's start command (not a test, so the default `mvn test` leaves it out):
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.device=tablet]
 * Starts the manifest's launcher activity with the feed server stand-in on 127.0.0.1 and the expansion
 * file in place, follows each activity the app starts, prints the one reached and saves its screen as
 * a PNG under the build folder.
 */
@RunWith(AppStart.DeviceRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

    /**
     * Read both by the runner and for the PNG name, so the qualifiers and the file name always
     * agree.
     */
    static boolean tablet() {
        return "tablet".equals(System.getProperty("start.device"));
    }

    /** A phone is Robolectric's default screen; -Dstart.device=tablet gives an xlarge landscape one. */
    public static class DeviceRunner extends RobolectricTestRunner {
        public DeviceRunner(Class<?> testClass) throws InitializationError {
            // Empty qualifiers keep Robolectric's default device; the config is bound globally, so
            // every test this runner runs gets the same screen.
            super(testClass, defaultInjector().bind(GlobalConfigProvider.class,
                    () -> new Config.Builder().setQualifiers(tablet() ? "xlarge-land" : "").build()).build());
        }
    }

    @Test
    public void start() throws Exception {
        installExpansion();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = null;
        while (intent != null) {
            ActivityController<? extends Activity> previous = current;
            if (previous != null) {
                previous.pause();
            }
            // Pause before building the next activity and stop after, the order Android uses when
            // one activity replaces another.
            current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            if (previous != null) {
                previous.stop();
            }
            // Long enough for the splash timers and for the splash to finish once the main screen is up.
            idle(4 * StartActivity.SPLASH_DELAY);
            // getNextStartedActivity consumes the intent, so each start is followed once; null
            // ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }

        Activity reached = current.get();
        View screen = reached.getWindow().getDecorView();
        // The decor view has a size because setup laid it out, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("build.dir", "target"), "app-start-" + (tablet() ? "tablet" : "phone") + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + reached.getClass().getName() + ", screen saved to " + png.getPath());
    }
}
