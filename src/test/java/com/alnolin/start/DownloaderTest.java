/*
 * Follows the splash into the downloader screen when the expansion file is absent, then back out
 * once it exists. The splash run yields the downloader intent, and the downloader shows the
 * unlicensed failure text and stays open. After installExpansion, a pause and resume send it back
 * to StartActivity and finish it. That new splash reaches the phone main screen within three
 * splash delays.
 */
package com.alnolin.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alnolin.AppTestSupport;
import com.alnolin.R;
import com.alnolin.main.common.app.DownloaderActivity;
import com.alnolin.main.common.app.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job S2: without the expansion file the downloader screen opens; once the file is there it goes back to the splash. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest extends AppTestSupport {

    @Test
    public void missingExpansionOpensDownloaderUntilTheFileIsThere() throws Exception {
        Intent downloader = runSplash();
        assertEquals(DownloaderActivity.class.getName(), downloader.getComponent().getClassName());

        // setup() takes the activity through create, start and resume, so the status text checked
        // is what the first resume leaves on screen.
        ActivityController<DownloaderActivity> controller = Robolectric.buildActivity(DownloaderActivity.class, downloader).setup();
        DownloaderActivity activity = controller.get();
        assertEquals(activity.getString(R.string.state_failed_unlicensed),
                ((TextView) activity.findViewById(R.id.statusText)).getText().toString());
        assertFalse(activity.isFinishing());

        installExpansion();
        // The switch back to the splash is only asserted after this pause and resume cycle, which
        // follows the file's installation.
        controller.pause().resume();
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Robolectric.buildActivity(StartActivity.class, splash).setup();
        // Three delays cover the three splash images shown before the main screen starts.
        idle(3 * StartActivity.SPLASH_DELAY);
        assertEquals(com.alnolin.main.phone.app.MainScreenActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
