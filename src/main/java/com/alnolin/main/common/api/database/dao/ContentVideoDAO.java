/*
 * Stores video entries in a SQLite table with one row per content type and locale, and reads back
 * the rows for the device's current locale. put expands each parsed entry into a row for every
 * supported locale. getItems selects four columns in the order createFromCursor expects, and
 * delete removes every row of one type so the response executors can replace a whole type at once.
 * All SQL runs through helpers inherited from GenericDAO.
 */
package com.alnolin.main.common.api.database.dao;

import android.database.Cursor;
import android.util.Log;

import com.alnolin.main.common.api.config.DeviceConfigProvider;
import com.alnolin.main.common.api.config.DeviceConfigProviderImpl;
import com.alnolin.main.common.model.item.ContentVideoJSON;
import com.alnolin.main.common.model.item.VideoItem;
import com.alnolin.main.common.model.key.ContentVideoType;

import java.util.List;

public class ContentVideoDAO extends GenericDAO<VideoItem> {

    public static final String NAME = "videos";

    /**
     * Index 0 is the autoincrement key, which PUT leaves out so SQLite assigns it; the queries
     * below use the other indices by position.
     */
    private static final String[] COLUMNS = {"_id", "type", "locale", "image", "title", "video", "extra"};

    /**
     * put binds its six placeholders in order: type, locale, image, title, video and extra.
     */
    private static final String PUT = String.format("INSERT INTO %s (%s,%s,%s,%s,%s,%s) VALUES (?,?,?,?,?,?);",
            NAME,
            COLUMNS[1], //type
            COLUMNS[2], //locale
            COLUMNS[3], //image
            COLUMNS[4], //title
            COLUMNS[5], //video
            COLUMNS[6] //extra
    );

    /**
     * Values are formatted into the text rather than bound; the locale is quoted because its
     * column is TEXT, while the type key is compared unquoted against an INTEGER column.
     */
    private static final String SELECT = "SELECT %s,%s,%s,%s FROM %s WHERE %s = %s AND %s = '%s';";

    private static final String DELETE = "DELETE FROM %s WHERE %s = %s;";

    private static final String CREATE = String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER);",
            NAME,
            COLUMNS[0], //id
            COLUMNS[1], //type
            COLUMNS[2], //locale
            COLUMNS[3], //image
            COLUMNS[4], //title
            COLUMNS[5], //video
            COLUMNS[6] //extra
    );

    private DeviceConfigProvider deviceConfigProvider = new DeviceConfigProviderImpl();

    @Override
    public String getTableName() {
        return NAME;
    }

    @Override
    public String getCreateTableQuery() {
        return CREATE;
    }

    /**
     * Reads columns by position, so it matches only the SELECT in getItems: 0 image, 1 title, 2
     * video, 3 extra.
     */
    @Override
    public VideoItem createFromCursor(Cursor cursor) {
        VideoItem item = new VideoItem();
        item.setImageUrl(cursor.getString(0));
        item.setTitle(cursor.getString(1));
        item.setVideoUrl(cursor.getString(2));
        item.setExtra(cursor.getString(3));
        return item;
    }

    public void put(ContentVideoJSON contentVideoJSON) {
        Log.d(TAG, "put " + contentVideoJSON);
        if (contentVideoJSON != null) {
            int type = contentVideoJSON.type.key;
            String imageUrl = contentVideoJSON.getImageUrl();
            int extra = contentVideoJSON.getSetId();
            // Writes one row per supported locale, so with three locales one entry becomes three
            // rows that share type, image and extra.
            for (String locale : deviceConfigProvider.getSupportedLocales()) {
                String title = contentVideoJSON.getLocalizedTitles().get(locale);
                String video = contentVideoJSON.getLocalizedLinks().get(locale);

                // A locale with no title or link of its own takes the "en" one; if that is also
                // missing, null is stored.
                if (title == null) {
                    title = contentVideoJSON.getLocalizedTitles().get("en");
                }

                if (video == null) {
                    video = contentVideoJSON.getLocalizedLinks().get("en");
                }

                execSql(PUT,
                        type,
                        locale,
                        imageUrl,
                        title,
                        video,
                        extra
                );
            }
        }
    }

    public void putAll(List<ContentVideoJSON> contentVideoLists) {
        if (contentVideoLists != null) {
            for (ContentVideoJSON contentVideoJSON : contentVideoLists) {
                put(contentVideoJSON);
            }
        }
    }

    /**
     * When the type has no rows for the current locale, the result is an empty list, because find
     * adds only the rows the cursor yields.
     */
    public List<VideoItem> getItems(ContentVideoType type) {
        return find(String.format(SELECT,
                COLUMNS[3], //image
                COLUMNS[4], //title
                COLUMNS[5], //video
                COLUMNS[6], //extra
                NAME,
                COLUMNS[1],
                type.key,
                COLUMNS[2],
                deviceConfigProvider.getLocale()
        ));
    }

    public void delete(ContentVideoType type) {
        execSql(String.format(DELETE,
                NAME,
                COLUMNS[1],
                type.key
        ));
    }
}
