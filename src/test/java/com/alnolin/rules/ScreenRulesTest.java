/*
 * Checks two start-up rules: how the splash picks a language from the device, and that a quick
 * double tap on a game tile starts only one game. The language test runs two splashes in one test
 * and changes the device qualifier between them; the tap test pages the main screen to the games
 * section before tapping its first tile.
 */
package com.alnolin.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alnolin.AppTestSupport;
import com.alnolin.R;
import com.alnolin.main.common.api.config.DeviceConfigProviderImpl;
import com.alnolin.main.common.app.StartActivity;
import com.alnolin.main.phone.app.MainScreenActivity;
import com.alnolin.util.SharedPrefsUtil;
import com.alnolin.util.TapGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rules the start (S1) and the main screen jobs rest on: the device language at start, and one start per tap. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest extends AppTestSupport {

    @Test
    @Config(qualifiers = "de")
    public void aSupportedDeviceLanguageIsKeptUnsavedAndAnUnsupportedOneBecomesTheFirstSupported() {
        Application app = RuntimeEnvironment.getApplication();
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // German is supported, so it is used as it is and nothing is saved.
        assertEquals("de", splash.getResources().getConfiguration().locale.getLanguage());
        assertNull(SharedPrefsUtil.getString(app, "SP_LOCALE_TAG"));

        // Japanese is not supported, so the splash falls back to English, saves it, and the device
        // config provider then reports it.
        RuntimeEnvironment.setQualifiers("ja");
        splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("en", splash.getResources().getConfiguration().locale.getLanguage());
        assertEquals("en", SharedPrefsUtil.getString(app, "SP_LOCALE_TAG"));
        assertEquals("en", new DeviceConfigProviderImpl().getLocale());
    }

    @Test
    public void aSecondTapWithinTheTapDelayStartsNoSecondGame() throws Exception {
        MainScreenActivity main = openMainScreen(MainScreenActivity.class);
        for (int i = 0; i < 2; i++) {
            // Two left taps wrap from section 0 to the games section.
            main.findViewById(R.id.main_content_controls_left).performClick();
            idle(1000);
        }
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_content_pager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        ListView games = (ListView) page.findViewById(R.id.main_content_viewgroup);
        // Adapter position 0 minus the first visible position gives the on-screen child of the
        // first tile, SigFig.
        View sigFig = games.getChildAt(-games.getFirstVisiblePosition()).findViewById(R.id.content_item_image);

        // Two clicks with no clock advance fall inside TapGuard.TAP_DELAY: the first start is
        // recorded and the second is dropped, so the second poll returns null.
        sigFig.performClick();
        sigFig.performClick();
        idle(0);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Once the clock is one millisecond past the delay, a tap starts the game again.
        idle(TapGuard.TAP_DELAY + 1);
        sigFig.performClick();
        idle(0);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
