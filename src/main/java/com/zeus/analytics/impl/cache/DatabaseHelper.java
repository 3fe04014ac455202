/*
 * Manages the local SQLite cache for analytics: user totals, per-day counters, level records and
 * queued pay events. A new install builds all four tables with their full column sets in onCreate.
 * An older file that reaches onUpgrade gets any missing tables created, then has the added user
 * and daily fields appended one column at a time with ALTER TABLE. Column presence is found by
 * searching each table's stored CREATE text, so the upgrade can run again without adding a column
 * twice. Every opened connection is switched to write-ahead logging.
 */
package com.zeus.analytics.impl.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.zeus.log.api.LogUtils;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "com.zeus.analytics.impl.a.a.b";

    public DatabaseHelper(Context context) {
        // Version 9 is the schema version the helper compares with the version stored in the file;
        // a stored value below it triggers onUpgrade.
        this(context, "zeus_analytics_cache.db", null, 9);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    private void createLegacyTables(SQLiteDatabase db) {
    }

    private void createMainTables(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this on a file that already holds these tables.
        // Existing tables are left as they are, so columns added later must come from
        // addMissingColumns.
        String createTable = "CREATE TABLE IF NOT EXISTS zeus_user_info( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id VARCHAR, "
                + "user_create_time INTEGER, "
                + "user_source VARCHAR, "
                + "user_tag VARCHAR, "
                + "user_lv INTEGER, "
                + "user_stage VARCHAR, "
                + "user_max_round VARCHAR, "
                + "user_vip INTEGER, "
                + "first_pay_time INTEGER, "
                + "total_recharge_count INTEGER, "
                + "total_recharge_money INTEGER, "
                + "total_launch_count INTEGER, "
                + "total_play_duration INTEGER, "
                + "total_show_reward_ad_count INTEGER, "
                + "total_show_ad_count INTEGER, "
                + "app_version_code INTEGER, "
                + "app_version_name VARCHAR, "
                + "timestamp INTEGER "
                + ")";
        db.execSQL(createTable);

        createTable = "CREATE TABLE IF NOT EXISTS zeus_everyday_info( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "date VARCHAR, "
                + "today_recharge_count INTEGER, "
                + "today_recharge_money INTEGER, "
                + "today_show_reward_ad_count INTEGER, "
                + "today_launch_count INTEGER, "
                + "today_play_duration INTEGER, "
                + "timestamp INTEGER "
                + ")";
        db.execSQL(createTable);

        createTable = "CREATE TABLE IF NOT EXISTS zeus_level_info( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "level_id VARCHAR, "
                + "scene VARCHAR, "
                + "level_count INTEGER, "
                + "level_state INTEGER, "
                + "timestamp INTEGER "
                + ")";
        db.execSQL(createTable);
    }

    private void createPayEventTable(SQLiteDatabase db) {
        // 支付事件表
        String createTable = "CREATE TABLE IF NOT EXISTS zeus_pay_event_info( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "event_info VARCHAR, "
                + "query_count INTEGER, "
                + "timestamp INTEGER "
                + ")";
        db.execSQL(createTable);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.d(TAG, "[zeus analytics db create] " + db.getVersion());
        // The CREATE statements already list every column, so a fresh database needs no ALTER
        // step.
        createLegacyTables(db);
        createMainTables(db);
        createPayEventTable(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // From API 16 the helper-level switch is used, which applies WAL to this and later
        // connections; API 11 to 15 only offer enabling it on the open database object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setWriteAheadLoggingEnabled(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            db.enableWriteAheadLogging();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.d(TAG, "[zeus analytics db upgrade] " + db.getVersion());
        LogUtils.d(TAG, "[zeus analytics db upgrade] oldVersion=" + oldVersion + " ,newVersion=" + newVersion);

        // Tables must exist before the column checks run, because for a missing table hasColumn
        // returns false and the ALTER TABLE would fail. A table created here already has every
        // column, so the checks that follow add nothing to it.
        createMainTables(db);
        createPayEventTable(db);

        // 检查并添加 user_info 与 everyday_info 的新字段
        addMissingColumns(db);
    }

    /**
     * 检查并添加缺失的字段
     */
    private void addMissingColumns(SQLiteDatabase db) {
        // user_info 表的新字段
        if (!hasColumn(db, "zeus_user_info", "total_play_duration")) {
            // DEFAULT 0 fills the new column for rows already present, so old user rows read as
            // zero instead of NULL.
            db.execSQL("ALTER TABLE zeus_user_info ADD COLUMN total_play_duration INTEGER DEFAULT 0");
        }
        if (!hasColumn(db, "zeus_user_info", "first_pay_time")) {
            db.execSQL("ALTER TABLE zeus_user_info ADD COLUMN first_pay_time INTEGER DEFAULT 0");
        }
        if (!hasColumn(db, "zeus_user_info", "total_show_ad_count")) {
            db.execSQL("ALTER TABLE zeus_user_info ADD COLUMN total_show_ad_count INTEGER DEFAULT 0");
        }

        // everyday_info 表的新字段
        if (!hasColumn(db, "zeus_everyday_info", "today_launch_count")) {
            db.execSQL("ALTER TABLE zeus_everyday_info ADD COLUMN today_launch_count INTEGER DEFAULT 0");
        }
        if (!hasColumn(db, "zeus_everyday_info", "today_play_duration")) {
            db.execSQL("ALTER TABLE zeus_everyday_info ADD COLUMN today_play_duration INTEGER DEFAULT 0");
        }
    }

    /**
     * 检查表中是否存在指定列
     */
    private boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        try {
            // sqlite_master keeps each table's CREATE text, and SQLite appends ALTER-added columns
            // to it, so one LIKE search finds both kinds. For example, table zeus_user_info with
            // column first_pay_time gives the pattern %first_pay_time%, which is true if that text
            // appears anywhere in the statement.
            String sql = "SELECT * FROM sqlite_master WHERE name = ? AND sql LIKE ?";
            cursor = db.rawQuery(sql, new String[]{tableName, "%" + columnName + "%"});
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            LogUtils.e(TAG, "[checkColumnExists Exception] " + e.getMessage());
            // On a query error the column is reported as missing, so the caller goes on to issue
            // the ALTER.
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
