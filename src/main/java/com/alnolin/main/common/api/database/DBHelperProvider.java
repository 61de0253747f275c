/*
 * Lazily creates one DatabaseHelper over the content-video DAO table and keeps it in a static
 * field, so every provider instance returns the same helper.
 */
package com.alnolin.main.common.api.database;

import android.app.Application;

import com.alnolin.main.common.api.database.dao.ContentVideoDAO;
import com.alnolin.main.common.api.internal.Provider;
import com.alnolin.main.common.app.AppProvider;

public class DBHelperProvider implements Provider<DatabaseHelper> {

    private static DatabaseHelper dbHelper;
    private static Provider<? extends Application> contextProvider = new AppProvider();

    @Override
    public DatabaseHelper get() {
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(contextProvider.get(), new ContentVideoDAO());
        }
        return dbHelper;
    }
}
