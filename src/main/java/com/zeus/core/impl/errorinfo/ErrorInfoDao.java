/*
 * Stores ErrorInfo records in the "error_info" SQLite table through one process-wide instance.
 * init must run first with a non-null Context. Until then getDatabase returns null, so save
 * returns false, remove does nothing and queryAll returns null. The writable handle is cached and
 * reopened when it has been closed. close drops both the handle and the helper, so init must run
 * again before the table can be used.
 */
package com.zeus.core.impl.errorinfo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zeus.core.impl.errorinfo.model.ErrorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ErrorInfoDao {
    private static final Object lock = new Object();
    private static ErrorInfoDao instance;
    private ErrorInfoDbHelper dbHelper;
    private SQLiteDatabase database;

    private ErrorInfoDao() {
    }

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static ErrorInfoDao getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ErrorInfoDao();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null while no helper exists. Otherwise it reuses the cached handle and asks the
     * helper for a new writable one only when the cache is null or closed.
     */
    private SQLiteDatabase getDatabase() {
        if (this.dbHelper != null) {
            if ((this.database == null || !this.database.isOpen()) && this.dbHelper != null) {
                this.database = this.dbHelper.getWritableDatabase();
            }
            return this.database;
        }
        return null;
    }

    public void close() {
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
        if (this.dbHelper != null) {
            this.dbHelper.close();
            this.dbHelper = null;
        }
    }

    /**
     * Calls made while a helper already exists are ignored, so the first non-null Context is kept
     * until close runs.
     */
    public void init(Context context) {
        if (context != null && this.dbHelper == null) {
            this.dbHelper = new ErrorInfoDbHelper(context);
            this.database = this.dbHelper.getWritableDatabase();
        }
    }

    /**
     * Rows are matched by the entry's id, so an entry that was never saved, or was already
     * removed, deletes nothing.
     */
    public void remove(ErrorInfo errorInfo) {
        SQLiteDatabase database;
        if (errorInfo != null && (database = getDatabase()) != null) {
            database.delete("error_info", "_id = ? ", new String[]{String.valueOf(errorInfo.getId())});
        }
    }

    /**
     * Deletes each entry in its own statement, outside any transaction. remove skips null
     * elements.
     */
    public void removeAll(List<ErrorInfo> list) {
        if (list != null) {
            for (ErrorInfo errorInfo : list) {
                remove(errorInfo);
            }
        }
    }

    public boolean save(ErrorInfo errorInfo) {
        if (errorInfo != null) {
            SQLiteDatabase database = getDatabase();
            // insert reports failure as -1, which becomes false here, as does a missing database.
            return database != null && database.insert("error_info", null, errorInfo.toContentValues()) != -1;
        }
        return false;
    }

    /**
     * Looks up the _id, value and timestamp columns by name, so the query must return all three.
     * The cursor must already sit on a row.
     */
    private ErrorInfo parseCursor(Cursor cursor) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        errorInfo.setValue(cursor.getString(cursor.getColumnIndex("value")));
        errorInfo.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        return errorInfo;
    }

    /**
     * Returns all stored entries, newest first, or null if there are none or the query failed.
     */
    public List<ErrorInfo> queryAll() {
        List<ErrorInfo> list = null;
        SQLiteDatabase database = getDatabase();
        if (database != null) {
            Cursor cursor = null;
            try {
                // Any exception from the query or the row loop is printed and swallowed, so the
                // method returns null. The finally block closes the cursor on both paths.
                cursor = database.rawQuery(String.format(Locale.ENGLISH, "SELECT * FROM %s ORDER BY %s DESC", "error_info", "timestamp"), new String[0]);
                List<ErrorInfo> arrayList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    arrayList.add(parseCursor(cursor));
                }
                if (arrayList.size() > 0) {
                    list = arrayList;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }
}
