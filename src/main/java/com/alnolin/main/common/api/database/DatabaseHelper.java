/*
 * Wraps an SQLite database whose tables come from the DAOs passed in, each supplying its create
 * statement and table name. The first time the database is created, every table is created. On
 * upgrade, every table is dropped and created again, so stored rows are lost. openDB must be
 * called before rawQuery or execSql, which use the held connection directly.
 */
package com.alnolin.main.common.api.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alnolin.main.common.api.database.dao.GenericDAO;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = DatabaseHelper.class.getSimpleName();
    public static final String DATABASE_NAME = "lego.db";
    public static final int DATABASE_VERSION = 2;

    /**
     * Filled in with each DAO's table name; IF EXISTS stops the drop from failing when a table was
     * never created.
     */
    private static final String DROP_TABLE = "DROP TABLE IF EXISTS %s;";
    private static final String CREATE_TABLE_MENU_ITEM = "CREATE TABLE MENUITEM (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, iurl TEXT, curl TEXT, type INTEGER, status INTEGER);";
    private static final String CREATE_TABLE_USER = "CREATE TABLE USER (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, username TEXT, aurl TEXT, purl TEXT, email TEXT, facebook INTEGER);";

    private SQLiteDatabase db;
    private GenericDAO[] tables;

    public DatabaseHelper(Context context, GenericDAO... tables) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate");
        for (GenericDAO table : tables) {
            Log.d(TAG, "create table = " + table);
            db.execSQL(table.getCreateTableQuery());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        onCreate(db);
    }

    public void openDB() throws SQLiteException {
        // Opens a connection only when none is held or the held one is closed, so repeated calls
        // reuse one connection.
        if (db == null || !db.isOpen()) {
            db = getWritableDatabase();
        }
    }

    private void dropTables(SQLiteDatabase db) {
        for (GenericDAO table : tables) {
            db.execSQL(String.format(DROP_TABLE, table.getTableName()));
        }
    }

    public void closeDB() throws SQLiteException {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    public Cursor rawQuery(String query, Object... args) {
        Cursor cursor;
        // A null argument array means the query has no placeholders. Otherwise each argument is
        // converted with toString, so 5 becomes "5", because rawQuery binds only strings. A null
        // element throws NullPointerException.
        if (args == null) {
            cursor = db.rawQuery(query, null);
        } else {
            String[] string_args = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                string_args[i] = args[i].toString();
            }
            cursor = db.rawQuery(query, string_args);
        }
        return cursor;
    }

    public void execSql(String query, Object... bindArgs) {
        db.execSQL(query, bindArgs);
    }

}
