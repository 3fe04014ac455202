/*
 * Opens a SQLite database file that holds a single error_info table of text values with
 * millisecond timestamps. It creates that table on first open and turns on write-ahead logging
 * each time the database is opened. The one-argument constructor chains through the other
 * constructors to the platform helper with schema version 1 and no cursor factory or error
 * handler.
 */
package com.zeus.core.impl.errorinfo;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public class ErrorInfoDbHelper extends SQLiteOpenHelper {
    /**
     * _id autoincrements, so each inserted row gets a new key, and IF NOT EXISTS stops a repeated
     * create from failing.
     */
    private static final String CREATE = "CREATE TABLE IF NOT EXISTS error_info( _id INTEGER PRIMARY KEY AUTOINCREMENT, value VARCHAR, timestamp INTEGER )";
    private static final String DATABASE = "zeus_error_info.db";

    public ErrorInfoDbHelper(Context context) {
        this(context, DATABASE, null, 1);
    }

    public ErrorInfoDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public ErrorInfoDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // On API 16 and later the helper-level switch is used, on API 11 to 15 logging is enabled
        // on the open connection, and below 11 the default journal mode stays.
        if (Build.VERSION.SDK_INT >= 16) {
            setWriteAheadLoggingEnabled(true);
        } else if (Build.VERSION.SDK_INT >= 11) {
            db.enableWriteAheadLogging();
        }
    }
}
