/*
 * Checks how the movie, videogame and set feeds end up in the videos table of lego.db. One test
 * lets the splash fetch all three from the local server and reads the rows per locale; the others
 * call VideoListResponseExecutor directly with a parser and a same-thread runner. rows opens the
 * database file read-only for every query, so results show what was stored.
 */
package com.alnolin.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alnolin.AppTestSupport;
import com.alnolin.main.common.api.config.DeviceConfigProviderImpl;
import com.alnolin.main.common.api.database.DBHelperProvider;
import com.alnolin.main.common.api.internal.executor.VideoListResponseExecutor;
import com.alnolin.main.common.api.parser.impl.MovieVideoParser;
import com.alnolin.main.common.api.parser.impl.SetVideoParser;
import com.alnolin.main.common.app.StartActivity;
import com.alnolin.main.common.model.Locale;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job S3: the three feeds stored in lego.db, and the parser rules the job rests on. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest extends AppTestSupport {

    @Test
    public void splashResumeStoresTheThreeFeedsPerLocale() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        awaitFeeds();

        // Each feed is stored once per supported locale, so the movie feed's 3 entries give 3 ×
        // locales rows of type 1.
        int locales = Locale.SUPPORTED.length;
        assertEquals(3 * locales, rows("SELECT title FROM videos WHERE type = 1").size());
        assertEquals(Arrays.asList("Movie trailer 1", "Movie trailer 2", "Making of"), titles(1, "en"));
        assertEquals(Arrays.asList("Bande-annonce du film 1", "Bande-annonce du film 2", "Les coulisses"), titles(1, "fr"));
        assertEquals(Arrays.asList("Videogame trailer"), titles(2, "en"));
        assertEquals(Arrays.asList("Bande-annonce du jeu vidéo"), titles(2, "fr"));
        assertEquals(Arrays.asList("Set 1 video", "Set 2 video", "Set 5 video", "Set 13 video"), titles(3, "en"));
        // Rows come back in _id order, so feed order holds, and each set row carries its id in
        // extra, e.g. set 13 gives extra 13.
        assertEquals(Arrays.asList("Vidéo de la boîte 1|1", "Vidéo de la boîte 2|2", "Vidéo de la boîte 5|5", "Vidéo de la boîte 13|13"),
                rows("SELECT title || '|' || extra FROM videos WHERE type = 3 AND locale = 'fr' ORDER BY _id"));
        // The videogame feed has one entry, so exactly one row per locale.
        assertEquals(locales, rows("SELECT video FROM videos WHERE type = 2").size());
    }

    @Test
    public void unchangedLastModifiedIsSkippedAndANewOneReplacesTheRows() throws Exception {
        // Opens the database before the executor writes, since no splash runs in this test.
        new DBHelperProvider().get().openDB();
        JSONObject feed = new JSONObject(new String(Files.readAllBytes(FEEDS.resolve("app/videos_list_android.json")), StandardCharsets.UTF_8));
        movieResponse(feed);
        assertEquals("Movie trailer 1", titles(1, "en").get(0));

        feed.getJSONArray("content").getJSONObject(0).put("title_en", "Changed");
        // parseJSON yields null while last_modified equals the stored value, so the edited title
        // is not stored.
        assertNull(new MovieVideoParser(new DeviceConfigProviderImpl()).parseJSON(feed));
        movieResponse(feed);
        assertEquals("Movie trailer 1", titles(1, "en").get(0));

        // A different last_modified lets the feed through, and the old rows are replaced rather
        // than added to, as the list of three shows.
        feed.put("last_modified", "2014-06-01T10:00:00");
        movieResponse(feed);
        assertEquals(Arrays.asList("Changed", "Movie trailer 2", "Making of"), titles(1, "en"));
    }

    @Test
    public void setWithoutVideoIsSkippedAndMissingLocaleFallsBackToEn() throws Exception {
        new DBHelperProvider().get().openDB();
        // Set 7 has no set_video and is skipped; set 8 has only English fields.
        JSONObject feed = new JSONObject("{\"last_modified\": 1, \"content\": [{\"set_id\": 7},"
                + " {\"set_id\": 8, \"set_video\": {\"title_en\": \"Set 8\", \"url_smartphone_en\": \"http://127.0.0.1/8.mp4\"}}]}");
        // Runnable::run runs the executor's work on this thread, so the rows exist when onResponse
        // returns.
        new VideoListResponseExecutor(Runnable::run, new SetVideoParser(new DeviceConfigProviderImpl())).onResponse(feed);

        // The French row takes the English title and URL, with set id 8 as extra.
        assertEquals(Arrays.asList("fr|Set 8|http://127.0.0.1/8.mp4|8"),
                rows("SELECT locale || '|' || title || '|' || video || '|' || extra FROM videos WHERE type = 3 AND locale = 'fr'"));
        // One row per locale, all for set 8, since set 7 added none.
        assertEquals(Locale.SUPPORTED.length, rows("SELECT title FROM videos WHERE type = 3").size());
    }

    private static void movieResponse(JSONObject feed) {
        new VideoListResponseExecutor(Runnable::run, new MovieVideoParser(new DeviceConfigProviderImpl())).onResponse(feed);
    }

    private static List<String> titles(int type, String locale) {
        return rows("SELECT title FROM videos WHERE type = ? AND locale = ? ORDER BY _id", String.valueOf(type), locale);
    }

    /** First column of each row, read from the lego.db file. */
    private static List<String> rows(String query, String... args) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("lego.db").getPath();
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor and the database after every query, so each call
        // reads the file afresh.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(query, args)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }
}
