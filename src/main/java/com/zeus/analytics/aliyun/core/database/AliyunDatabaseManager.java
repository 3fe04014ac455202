package com.zeus.analytics.aliyun.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zeus.analytics.aliyun.core.database.model.AliyunEventCacheModel;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AliyunDatabaseManager {

    private static final String TAG = AliyunDatabaseManager.class.getName();
    private static final String TABLE = "aliyun_event_cache";

    private SQLiteOpenHelper mHelper;

    public synchronized void init(Context context) {
        if (mHelper == null) {
            mHelper = new SQLiteOpenHelper(context, "zeus_aliyun_analytics_cache.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "event_category VARCHAR, event_name VARCHAR, event_info VARCHAR, timestamp INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public synchronized void destroy() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    public synchronized void insertEventCacheModel(AliyunEventCacheModel model) {
        if (mHelper == null || model == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("event_category", model.getEventCategory());
        values.put("event_name", model.getEventName());
        values.put("event_info", model.getEventInfo());
        values.put("timestamp", model.getTimestamp() > 0 ? model.getTimestamp() : System.currentTimeMillis());
        mHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    public synchronized List<AliyunEventCacheModel> queryEventCacheModelList() {
        List<AliyunEventCacheModel> list = new ArrayList<>();
        if (mHelper == null) {
            return list;
        }
        Cursor cursor = null;
        try {
            cursor = mHelper.getWritableDatabase().rawQuery("SELECT * FROM " + TABLE + " ORDER BY _id ASC LIMIT 100", null);
            while (cursor.moveToNext()) {
                AliyunEventCacheModel model = new AliyunEventCacheModel();
                model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                model.setEventCategory(cursor.getString(cursor.getColumnIndex("event_category")));
                model.setEventName(cursor.getString(cursor.getColumnIndex("event_name")));
                model.setEventInfo(cursor.getString(cursor.getColumnIndex("event_info")));
                model.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
                list.add(model);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "[query event cache failed] " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public synchronized void deleteEventCacheModelList(List<AliyunEventCacheModel> list) {
        if (mHelper == null || list == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        for (AliyunEventCacheModel model : list) {
            db.delete(TABLE, "_id = ?", new String[]{String.valueOf(model.getId())});
        }
    }
}
