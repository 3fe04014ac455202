/*
 * Stores and reads analytics records in a local SQLite database: a per-day summary, per-level
 * progress, the user's running totals and queued payment events, each in its own table. Callers
 * must call open with a non-null Context first. Until then, and again after close, the helper is
 * null, so every read returns null, every insert returns false, and every update or delete does
 * nothing. Each public method gets its connection through getDatabase, which reopens the writable
 * database if it was closed. Readers turn the current cursor row into a model object through the
 * private create methods. Writers send the model's toContentValues into the same table and match
 * rows by _id.
 */
package com.zeus.analytics.impl.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zeus.analytics.impl.event.store.EveryDayInfo;
import com.zeus.analytics.impl.event.store.LevelInfo;
import com.zeus.analytics.impl.event.store.PayEventInfo;
import com.zeus.analytics.impl.event.store.UserTotalInfo;
import com.zeus.log.api.LogUtils;

import java.util.Locale;

public class AnalyticsDao {

    /**
     * Tag passed to every debug log line written by the row mappers.
     */
    private static final String TAG = "com.zeus.analytics.impl.a.a.a";

    /**
     * Set only by open and cleared by close. Its presence is the single test getDatabase uses to
     * decide whether the DAO is usable.
     */
    private DatabaseHelper dbHelper;
    /**
     * Cached connection, reused while it stays open. close sets it to null.
     */
    private SQLiteDatabase database;

    /**
     * Reads the row the cursor is positioned on and does not move the cursor. Callers must already
     * have called moveToNext. The column names must match those that EveryDayInfo.toContentValues
     * writes, or the lookups will not find them.
     */
    private EveryDayInfo createEverydayInfoFromCursor(Cursor cursor) {
        EveryDayInfo everyDayInfo = new EveryDayInfo();
        everyDayInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        everyDayInfo.setDate(cursor.getString(cursor.getColumnIndex("date")));
        everyDayInfo.setTodayRechargeCount(cursor.getInt(cursor.getColumnIndex("today_recharge_count")));
        everyDayInfo.setTodayRechargeMoney(cursor.getInt(cursor.getColumnIndex("today_recharge_money")));
        everyDayInfo.setTodayShowRewardAdCount(cursor.getInt(cursor.getColumnIndex("today_show_reward_ad_count")));
        everyDayInfo.setTodayLaunchCount(cursor.getInt(cursor.getColumnIndex("today_launch_count")));
        everyDayInfo.setTodayPlayDuration(cursor.getLong(cursor.getColumnIndex("today_play_duration")));
        everyDayInfo.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        LogUtils.d(TAG, "[createEveryDayInfoModelFromCursor] " + everyDayInfo);
        return everyDayInfo;
    }

    /**
     * Maps the current cursor row to a LevelInfo; the same positioning rule applies as for the
     * everyday mapper.
     */
    private LevelInfo createLevelInfoFromCursor(Cursor cursor) {
        LevelInfo levelInfo = new LevelInfo();
        levelInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        levelInfo.setLevelId(cursor.getString(cursor.getColumnIndex("level_id")));
        levelInfo.setScene(cursor.getString(cursor.getColumnIndex("scene")));
        levelInfo.setLevelCount(cursor.getInt(cursor.getColumnIndex("level_count")));
        levelInfo.setLevelState(cursor.getInt(cursor.getColumnIndex("level_state")));
        levelInfo.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        LogUtils.d(TAG, "[createLevelModelFromCursor] " + levelInfo);
        return levelInfo;
    }

    /**
     * Maps the current cursor row to a PayEventInfo, including the stored query_count.
     */
    private PayEventInfo createPayEventInfoFromCursor(Cursor cursor) {
        PayEventInfo payEventInfo = new PayEventInfo();
        payEventInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        payEventInfo.setEventInfo(cursor.getString(cursor.getColumnIndex("event_info")));
        payEventInfo.setQueryCount(cursor.getInt(cursor.getColumnIndex("query_count")));
        payEventInfo.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        LogUtils.d(TAG, "[createPayEventModelFromCursor] " + payEventInfo);
        return payEventInfo;
    }

    /**
     * Returns null only when open has not run or close has cleared the helper. If the helper
     * exists but the cached connection is missing or closed, it asks the helper again for a
     * writable database. This keeps the DAO usable after a connection has closed.
     */
    private SQLiteDatabase getDatabase() {
        if (dbHelper != null) {
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
                return database;
            } else {
                return database;
            }
        } else {
            return null;
        }
    }

    /**
     * Maps the current row to a UserTotalInfo. All eighteen columns are read one by one, so adding
     * a column here also needs a matching key in UserTotalInfo.toContentValues.
     */
    private UserTotalInfo createUserInfoFromCursor(Cursor cursor) {
        UserTotalInfo userInfo = new UserTotalInfo();
        userInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        userInfo.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        userInfo.setUserCreateTime(cursor.getLong(cursor.getColumnIndex("user_create_time")));
        userInfo.setUserSource(cursor.getString(cursor.getColumnIndex("user_source")));
        userInfo.setUserTag(cursor.getString(cursor.getColumnIndex("user_tag")));
        userInfo.setUserLv(cursor.getInt(cursor.getColumnIndex("user_lv")));
        userInfo.setUserStage(cursor.getString(cursor.getColumnIndex("user_stage")));
        userInfo.setUserMaxRound(cursor.getString(cursor.getColumnIndex("user_max_round")));
        userInfo.setUserVip(cursor.getInt(cursor.getColumnIndex("user_vip")));
        userInfo.setFirstPayTime(cursor.getLong(cursor.getColumnIndex("first_pay_time")));
        userInfo.setTotalRechargeCount(cursor.getInt(cursor.getColumnIndex("total_recharge_count")));
        userInfo.setTotalRechargeMoney(cursor.getInt(cursor.getColumnIndex("total_recharge_money")));
        userInfo.setTotalLaunchCount(cursor.getInt(cursor.getColumnIndex("total_launch_count")));
        userInfo.setTotalPlayDuration(cursor.getLong(cursor.getColumnIndex("total_play_duration")));
        userInfo.setTotalShowRewardAdCount(cursor.getInt(cursor.getColumnIndex("total_show_reward_ad_count")));
        userInfo.setTotalShowAdCount(cursor.getInt(cursor.getColumnIndex("total_show_ad_count")));
        userInfo.setAppVersionCode(cursor.getLong(cursor.getColumnIndex("app_version_code")));
        userInfo.setAppVersionName(cursor.getString(cursor.getColumnIndex("app_version_name")));
        userInfo.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        LogUtils.d(TAG, "[createUserInfoModelFromCursor] " + userInfo);
        return userInfo;
    }

    /**
     * Returns the newest row for the given date, or null when the date is null or empty, no row
     * matches, or the query throws. Several rows may share one date, and sorting by timestamp
     * descending means only the latest is returned.
     */
    public EveryDayInfo getEveryDayInfo(String date) {
        SQLiteDatabase db = getDatabase();
        if (db != null && !TextUtils.isEmpty(date)) {
            Cursor cursor = null;
            try {
                String sql = String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s = ? ORDER BY %s DESC",
                        "zeus_everyday_info",
                        "date",
                        "timestamp");
                // Only the date travels as a bound ? argument; the table and column names are
                // fixed literals formatted into the SQL.
                cursor = db.rawQuery(sql, new String[]{date});
                // Reads just the first row; any older duplicates for the same date are ignored.
                if (cursor.moveToNext()) {
                    return createEverydayInfoFromCursor(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Closes the connection before the helper and sets both to null. A later open can then build a
     * fresh helper, because open only acts while dbHelper is null.
     */
    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    /**
     * Does nothing when the context is null or a helper already exists, so repeated calls keep the
     * first connection. It opens the writable database at once instead of waiting for the first
     * query.
     */
    public void open(Context context) {
        if (context != null && dbHelper == null) {
            dbHelper = new DatabaseHelper(context);
            database = dbHelper.getWritableDatabase();
        }
    }

    /**
     * Removes the row whose _id equals the object's id. If no row has that id, nothing is deleted
     * and the caller is not told.
     */
    public void deletePayEventInfo(PayEventInfo payEventInfo) {
        if (payEventInfo == null) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return;
        }
        String table = "zeus_pay_event_info";
        String whereClause = "_id = ? ";
        String[] whereArgs = new String[]{String.valueOf(payEventInfo.getId())};
        db.delete(table, whereClause, whereArgs);
    }

    /**
     * SQLiteDatabase.insert returns -1 on failure, so true means a row was added. The new row id
     * is not stored back into the object, so a later update needs an id read back from the
     * database.
     */
    public boolean insertEveryDayInfo(EveryDayInfo everyDayInfo) {
        if (everyDayInfo != null) {
            SQLiteDatabase db = getDatabase();
            if (db != null) {
                String table = "zeus_everyday_info";
                long id = db.insert(table, null, everyDayInfo.toContentValues());
                return id != -1;
            }
        }
        return false;
    }

    /**
     * Adds a level row. Repeated inserts for one level_id create duplicates, and getLevelInfo
     * picks the newest of them by timestamp.
     */
    public boolean insertLevelInfo(LevelInfo levelInfo) {
        if (levelInfo != null) {
            SQLiteDatabase db = getDatabase();
            if (db != null) {
                String table = "zeus_level_info";
                long id = db.insert(table, null, levelInfo.toContentValues());
                return id != -1;
            }
        }
        return false;
    }

    /**
     * Adds a user-totals row, with the same -1 failure check as the other inserts.
     */
    public boolean insertUserInfo(UserTotalInfo userInfo) {
        if (userInfo != null) {
            SQLiteDatabase db = getDatabase();
            if (db != null) {
                String table = "zeus_user_info";
                long id = db.insert(table, null, userInfo.toContentValues());
                return id != -1;
            }

        }
        return false;
    }

    /**
     * Returns the newest row for levelId, or null when nothing matches. Unlike getEveryDayInfo,
     * the argument is not checked for emptiness; any exception raised while binding or running the
     * query is caught, and null is returned.
     */
    public LevelInfo getLevelInfo(String levelId) {
        SQLiteDatabase db = getDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                String sql = String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s = ? ORDER BY %s DESC",
                        "zeus_level_info",
                        "level_id",
                        "timestamp");
                cursor = db.rawQuery(sql, new String[]{levelId});
                if (cursor.moveToNext()) {
                    return createLevelInfoFromCursor(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Returns the oldest queued pay event rather than the newest, so events come out in the order
     * their timestamps were recorded. The format gives "SELECT * FROM zeus_pay_event_info ORDER BY
     * timestamp ASC LIMIT 1".
     */
    public PayEventInfo getPayEventInfo() {
        SQLiteDatabase db = getDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                String sql = String.format(Locale.ENGLISH, "SELECT * FROM %s ORDER BY %s ASC LIMIT %s",
                        "zeus_pay_event_info",
                        "timestamp",
                        1);
                // No selection arguments, because the query has no placeholders.
                cursor = db.rawQuery(sql, null);
                if (cursor.moveToNext()) {
                    return createPayEventInfoFromCursor(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Overwrites every column that toContentValues supplies on the row with the object's _id. An
     * object never loaded from the table may carry an id that matches no row, in which case
     * nothing changes.
     */
    public void updateEveryDayInfo(EveryDayInfo everyDayInfo) {
        if (everyDayInfo == null) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return;
        }
        String table = "zeus_everyday_info";
        String whereClause = "_id = ? ";
        String[] whereArgs = new String[]{String.valueOf(everyDayInfo.getId())};
        db.update(table, everyDayInfo.toContentValues(), whereClause, whereArgs);
    }

    /**
     * Same _id-based overwrite as the other update methods, for the level table.
     */
    public void updateLevelInfo(LevelInfo levelInfo) {
        if (levelInfo == null) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return;
        }
        String table = "zeus_level_info";
        String whereClause = "_id = ? ";
        String[] whereArgs = new String[]{String.valueOf(levelInfo.getId())};
        db.update(table, levelInfo.toContentValues(), whereClause, whereArgs);
    }

    /**
     * Writes the user's totals back onto the row they were read from, matched by _id.
     */
    public void updateUserInfo(UserTotalInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return;
        }
        String table = "zeus_user_info";
        String whereClause = "_id = ? ";
        String[] whereArgs = new String[]{String.valueOf(userInfo.getId())};
        db.update(table, userInfo.toContentValues(), whereClause, whereArgs);
    }

    /**
     * Queues a pay event. getPayEventInfo will return it once all events with earlier timestamps
     * have been deleted.
     */
    public boolean insertPayEventInfo(PayEventInfo payEventInfo) {
        if (payEventInfo != null) {
            SQLiteDatabase db = getDatabase();
            if (db != null) {
                String table = "zeus_pay_event_info";
                long id = db.insert(table, null, payEventInfo.toContentValues());
                return id != -1;
            }
        }
        return false;
    }

    /**
     * Returns the user-totals row with the latest timestamp, or null if the table is empty or the
     * query fails. Older rows, if any exist, are never read.
     */
    public UserTotalInfo getUserInfo() {
        SQLiteDatabase db = getDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                String sql = String.format(Locale.ENGLISH, "SELECT * FROM %s ORDER BY %s DESC", "zeus_user_info",
                        "timestamp");
                cursor = db.rawQuery(sql, null);
                if (cursor.moveToNext()) {
                    return createUserInfoFromCursor(cursor);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Rewrites a queued pay event in place by _id, for example after its query_count has changed.
     * Its timestamp is rewritten too, and that value decides its place in the oldest-first order.
     */
    public void updatePayEventInfo(PayEventInfo payEventInfo) {
        if (payEventInfo == null) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return;
        }
        String table = "zeus_pay_event_info";
        String whereClause = "_id = ? ";
        String[] whereArgs = new String[]{String.valueOf(payEventInfo.getId())};
        db.update(table, payEventInfo.toContentValues(), whereClause, whereArgs);
    }

}
