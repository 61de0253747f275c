/*
 * Base for table-specific data access. Subclasses supply the table name, the create statement and
 * a row mapper, and inherit helpers that run SQL on a lazily obtained DatabaseHelper and turn
 * cursors into objects through createFromCursor.
 */
package com.alnolin.main.common.api.database.dao;

import android.database.Cursor;

import com.alnolin.main.common.api.database.DBHelperProvider;
import com.alnolin.main.common.api.database.DatabaseHelper;
import com.alnolin.main.common.api.internal.Provider;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericDAO<T> {

    public static final String TAG = "GenericDAO";

    private Provider<DatabaseHelper> dbHelperProvider = new DBHelperProvider();

    public abstract String getTableName();

    public abstract String getCreateTableQuery();

    public abstract T createFromCursor(Cursor cursor);

    protected DatabaseHelper helper;

    /**
     * Fetches the helper from the provider on first use and reuses it afterwards.
     */
    protected DatabaseHelper getHelper() {
        if (helper == null) {
            helper = dbHelperProvider.get();
        }
        return helper;
    }

    /**
     * Maps only the first row and returns null when the query yields none.
     */
    protected T get(String query, Object... bindArgs) {
        T result = null;
        final Cursor cursor = getHelper().rawQuery(query, bindArgs);
        if (cursor.moveToFirst()) {
            result = createFromCursor(cursor);
        }
        cursor.close();
        return result;
    }

    /**
     * Walks every row in order; an empty result gives an empty list, not null.
     */
    protected List<T> find(String query, Object... bindArgs) {
        List<T> result = new ArrayList<T>();
        final Cursor cursor = getHelper().rawQuery(query, bindArgs);
        if (cursor.moveToFirst()) {
            do {
                T t = createFromCursor(cursor);
                result.add(t);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    protected void execSql(String sql, Object... bindArgs) {
        getHelper().execSql(sql, bindArgs);
    }

    protected Cursor rawQuery(String query, Object... bindArgs) {
        return getHelper().rawQuery(query, bindArgs);
    }

}
