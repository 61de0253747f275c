/*
 * Checks how the movie video feed is stored and how the database upgrades, against the real
 * database opened through DBHelperProvider. Each test opens the database first, then feeds JSON
 * straight into a VideoListResponseExecutor built by movies() and reads the stored titles back
 * through ContentVideoDAO in titles().
 */
package com.alnolin.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.alnolin.AppTestSupport;
import com.alnolin.main.common.api.config.DeviceConfigProviderImpl;
import com.alnolin.main.common.api.database.DBHelperProvider;
import com.alnolin.main.common.api.database.dao.ContentVideoDAO;
import com.alnolin.main.common.api.internal.executor.VideoListResponseExecutor;
import com.alnolin.main.common.api.parser.impl.MovieVideoParser;
import com.alnolin.main.common.model.item.VideoItem;
import com.alnolin.main.common.model.key.ContentVideoType;
import com.android.volley.VolleyError;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the feeds (S3) and the stored videos (S4) rest on: failed responses and the database upgrade. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest extends AppTestSupport {

    @Test
    public void failedResponsesKeepTheRowsAndLeaveTheirLastModifiedToBeParsedAgain() throws Exception {
        // The database has to be open before the executor writes rows or the DAO reads them.
        new DBHelperProvider().get().openDB();
        // FEEDS comes from AppTestSupport; this first response stores three movie titles.
        JSONObject feed = new JSONObject(new String(Files.readAllBytes(FEEDS.resolve("app/videos_list_android.json")), StandardCharsets.UTF_8));
        movies().onResponse(feed);

        // An error, an empty content array and a response whose content is not an array must all
        // leave the three rows in place.
        movies().onErrorResponse(new VolleyError());
        movies().onResponse(new JSONObject("{\"content\": []}"));
        movies().onResponse(new JSONObject("{\"last_modified\": \"2014-06-01T10:00:00\", \"content\": \"none\"}"));
        assertEquals(Arrays.asList("Movie trailer 1", "Movie trailer 2", "Making of"), titles());

        // The feed is sent again with the last_modified that the failed response carried and one
        // entry fewer; it is parsed and replaces the rows only if that failed response did not
        // record its last_modified.
        feed.put("last_modified", "2014-06-01T10:00:00");
        feed.getJSONArray("content").remove(0);
        movies().onResponse(feed);
        assertEquals(Arrays.asList("Movie trailer 2", "Making of"), titles());
    }

    @Test
    public void upgradeFromVersionOneDropsAndRecreatesTheVideosTable() {
        // A version 1 database with a differently shaped videos table and one row is written at
        // the path the helper opens.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("lego.db");
        file.getParentFile().mkdirs();
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            db.execSQL("CREATE TABLE videos (_id INTEGER PRIMARY KEY, type INTEGER, locale TEXT, title TEXT)");
            db.execSQL("INSERT INTO videos (type, locale, title) VALUES (?, ?, ?)", new Object[] {1, "en", "Old"});
            db.setVersion(1);
        }

        // Opening through the helper runs the upgrade from version 1; the old row must be gone
        // because the table was dropped and created again.
        new DBHelperProvider().get().openDB();
        assertTrue(new ContentVideoDAO().getItems(ContentVideoType.MOVIE).isEmpty());
    }

    private static VideoListResponseExecutor movies() {
        // Runnable::run does each task at once on the calling thread, so rows are stored before
        // the next line reads them.
        return new VideoListResponseExecutor(Runnable::run, new MovieVideoParser(new DeviceConfigProviderImpl()));
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Titles are listed in the DAO's order, which the assertions expect to match the feed's
        // order.
        for (VideoItem item : new ContentVideoDAO().getItems(ContentVideoType.MOVIE)) {
            titles.add(item.getTitle());
        }
        return titles;
    }
}
