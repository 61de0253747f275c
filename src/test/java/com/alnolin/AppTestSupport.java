/*
 * Base of the Robolectric tests: setUpApp runs before each test, starting the local feed server
 * once per JVM, making media sources playable and clearing the app's static fields by reflection.
 * The static helpers then place the expansion file, drive the splash, open a main screen and wait
 * until the feeds are stored; openMainScreen chains the first two before building the screen the
 * splash started.
 */
package com.alnolin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.alnolin.main.common.api.Api;
import com.alnolin.main.common.api.database.dao.ContentVideoDAO;
import com.alnolin.main.common.app.StartActivity;
import com.alnolin.main.common.model.key.ContentVideoType;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Shared set-up of the app's tests: the feed server stand-in on 127.0.0.1, the expansion file, the
 * host's media info, and the app's static state cleared between tests (Robolectric keeps the app's
 * classes loaded from one test to the next).
 */
public abstract class AppTestSupport {

    public static final Path FEEDS = Paths.get("stubs", "feeds");
    /**
     * Must match the name ExpansionConfig builds, so the app counts it as delivered only while its
     * version code is 1.
     */
    public static final Path EXPANSION = Paths.get("stubs", "expansion", "main.1.com.alnolin.obb");

    @Before
    public void setUpApp() throws Exception {
        startFeedServer();
        // Every data source gets an empty MediaInfo, so media players in tests can prepare without
        // Robolectric rejecting a source it does not know.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Each field goes back to null, or 0 for a long, so the next use starts from a fresh value
        // instead of one built during an earlier test.
        resetStatic("com.alnolin.main.common.api.database.DBHelperProvider", "dbHelper");
        resetStatic("com.alnolin.main.common.api.internal.Loader", "mRequestQueue");
        resetStatic("com.alnolin.main.common.api.internal.Loader", "mImageLoader");
        resetStatic("com.alnolin.main.common.expansion.ZipResourceFileProvider", "fileInstance");
        resetStatic("com.alnolin.util.TapGuard", "lastTapTime");
    }

    /** Serves stubs/feeds on a free port of 127.0.0.1 and points the feed.host setting at it, once a run. */
    public static synchronized void startFeedServer() throws IOException {
        // The property doubles as the once-per-run flag: the first call sets it, later calls
        // return at once, and synchronized stops two callers from starting two servers.
        if (System.getProperty("feed.host") != null) {
            return;
        }
        // Port 0 lets the system choose a free port, read back after start.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // substring(1) drops the leading slash, e.g. /app/videos_list_android.json resolves to
            // stubs/feeds/app/videos_list_android.json; after normalize, startsWith rejects a path
            // that climbs out of stubs/feeds with "..", which then gets 404.
            Path file = FEEDS.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(FEEDS) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // A length of -1 sends no body, so a 404 goes out empty and the write of the empty
            // array adds nothing.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("feed.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Puts the expansion file stand-in where the app looks for it. */
    public static File installExpansion() throws IOException {
        // The same folder ExpansionConfig builds from external storage and the package name, with
        // the package fixed to com.alnolin.
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.alnolin");
        dir.mkdirs();
        File target = new File(dir, EXPANSION.getFileName().toString());
        // REPLACE_EXISTING lets each test reinstall over a copy left by an earlier one.
        Files.copy(EXPANSION, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target;
    }

    /** Runs the launcher activity through its splash timers and returns the intent it started. */
    public static Intent runSplash() {
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Three splash delays of looper time let the splash timers fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * StartActivity.SPLASH_DELAY));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Installs the expansion file, runs the splash and builds the main screen it started. */
    public static <T extends Activity> T openMainScreen(Class<T> mainScreen) throws IOException {
        installExpansion();
        Intent intent = runSplash();
        assertEquals(mainScreen.getName(), intent.getComponent().getClassName());
        T main = Robolectric.buildActivity(mainScreen, intent).setup().get();
        // One second of looper time for work posted while the screen was set up.
        idle(1000);
        return main;
    }

    /** Lets Volley deliver on the main looper and Api's executor store, until the three feeds have rows (10 s at most). */
    public static void awaitFeeds() throws Exception {
        // EXECUTOR is read by reflection rather than through Api.
        Field field = Api.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        ExecutorService executor = (ExecutorService) field.get(null);
        ContentVideoDAO dao = new ContentVideoDAO();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Waiting for an empty task gives work queued earlier on the executor the chance to
            // finish before the database is checked.
            executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
            // Returns as soon as all three types have rows; after 10 s the loop just ends without
            // failing, leaving the test's own assertions to report the gap.
            if (!dao.getItems(ContentVideoType.MOVIE).isEmpty() && !dao.getItems(ContentVideoType.VIDEOGAME).isEmpty()
                    && !dao.getItems(ContentVideoType.SET).isEmpty()) {
                return;
            }
            // Short real sleep so Volley's network threads, which run outside the looper, can make
            // progress.
            Thread.sleep(20);
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void resetStatic(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        // Only null or 0L is written, so this serves reference and long fields; a field of another
        // primitive type would make set throw.
        f.set(null, f.getType() == long.class ? (Object) 0L : null);
    }
}
