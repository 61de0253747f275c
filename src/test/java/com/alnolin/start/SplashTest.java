/*
 * Runs the launcher splash on phone and tablet configurations and through its lifecycle. launch
 * walks the ViewFlipper through three images, one SPLASH_DELAY each. It then expects the main
 * screen for the device size and a readable background asset in the resource bundle, and it
 * expects the splash to finish only after the main screen is set up and time has passed. The
 * lifecycle test stops the splash midway, expects no activity to start while it is stopped, and
 * expects exactly one after it comes back.
 */
package com.alnolin.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.alnolin.AppTestSupport;
import com.alnolin.R;
import com.alnolin.main.common.app.LegoApplication;
import com.alnolin.main.common.app.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job S1: the launcher splash shows its three images, opens the expansion file and starts the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestSupport {

    @Test
    public void phoneSplashOpensPhoneMainScreen() throws Exception {
        launch(com.alnolin.main.phone.app.MainScreenActivity.class, "main/phone/main/main_movie_bg.jpg");
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletSplashOpensTabletMainScreen() throws Exception {
        launch(com.alnolin.main.tablet.app.MainScreenActivity.class, "main/tab/main/main_movie_bg.jpg");
    }

    @Test
    public void leavingTheSplashStopsItsTimersAndComingBackStartsThemAgain() throws Exception {
        installExpansion();
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        // One delay in, the splash is paused and stopped, and three more delays pass with no
        // activity started, so stopping halts the pending timers.
        idle(StartActivity.SPLASH_DELAY);
        splash.pause().stop();
        idle(3 * StartActivity.SPLASH_DELAY);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // After restart and resume the run completes once: one main screen start and nothing
        // queued after it, so the timers are not doubled.
        splash.restart().resume();
        idle(3 * StartActivity.SPLASH_DELAY);
        assertEquals(com.alnolin.main.phone.app.MainScreenActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void launch(Class<? extends Activity> mainScreen, String background) throws Exception {
        installExpansion();
        // The package's launch intent starts the splash as the home screen would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.alnolin");
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class, launcher).setup();
        // The flipper is the first child of the content view. Each displayed child must show its
        // splash drawable, identified by the resource it was created from.
        ViewFlipper flipper = (ViewFlipper) ((android.view.ViewGroup) splash.get().findViewById(android.R.id.content)).getChildAt(0);
        int[] images = {R.drawable.splash1, R.drawable.splash2, R.drawable.splash3};
        for (int i = 0; i < images.length; i++) {
            assertEquals(i, flipper.getDisplayedChild());
            assertEquals(images[i], shadowOf(((ImageView) flipper.getCurrentView()).getDrawable()).getCreatedFromResId());
            idle(StartActivity.SPLASH_DELAY);
        }

        // After the three delays, the next started activity must be the main screen for the device
        // size, and the expansion bundle must open the matching background asset.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(mainScreen.getName(), next.getComponent().getClassName());
        assertNotNull(LegoApplication.get().getResourceBundle().getInputStream(background));

        Robolectric.buildActivity(mainScreen, next).setup();
        // The splash is still alive right after the main screen is set up and has finished a
        // second later.
        assertFalse(splash.get().isFinishing());
        idle(1000);
        assertTrue(splash.get().isFinishing());
    }
}
