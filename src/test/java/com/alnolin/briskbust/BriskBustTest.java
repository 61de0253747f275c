/*
 * Robolectric tests of BriskBustActivity: start builds the activity through setup from an explicit
 * intent; one test checks it keeps running with the native game library mapped into the process,
 * the other asks for a reward and checks the saved image and the media scanner's record.
 */
package com.alnolin.briskbust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.alnolin.AppTestSupport;
import com.alnolin.games.briskbust.BriskBustActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** Jobs B1 and B2: the game starts on the engine stand-in, and a reward lands in Pictures with the scanner told. */
@RunWith(RobolectricTestRunner.class)
public class BriskBustTest extends AppTestSupport {

    private static BriskBustActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BriskBustActivity.class);
        return Robolectric.buildActivity(BriskBustActivity.class, intent).setup().get();
    }

    @Test
    public void startsWithItsNativeLibraryLoaded() throws Exception {
        BriskBustActivity activity = start();

        assertFalse(activity.isFinishing());
        // Reads the JVM's own memory map, so the check passes only if libgame.so was really loaded
        // into this process; /proc/self/maps exists only on Linux hosts.
        assertTrue(new String(Files.readAllBytes(Paths.get("/proc/self/maps"))).contains("/libgame.so"));
    }

    @Test
    public void downloadRewardSavesTheAssetAndScansIt() throws Exception {
        start();

        BriskBustActivity.downloadReward("reward2");

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lego/briskbust/reward2.jpg");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        // A bounds-only decode proves the file is a readable 200 by 150 image, not just present.
        assertEquals(Arrays.asList(200, 150), Arrays.asList(options.outWidth, options.outHeight));
        // The scanner must have been told of exactly this one path and no other.
        assertEquals(Arrays.asList(saved.getPath()), new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths()));
    }
}
