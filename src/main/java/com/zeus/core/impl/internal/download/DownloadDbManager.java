package com.zeus.core.impl.internal.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.download.model.DownloadFinishModel;
import com.zeus.core.impl.internal.download.model.PendingDownloadModel;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录: 下载完成表和等待WIFI下载表
 */
public class DownloadDbManager extends SQLiteOpenHelper {
    private static final String TAG = "com.zeus.core.impl.internal.download.DownloadDbManager";
    private static final String FINISH = "download_finish";
    private static final String PENDING = "download_pending";
    private static final String[] PENDING_COLUMNS = {"appKey", "appName", "packageName", "downloadUrl", "iconUrl", "apkMd5"};
    private static DownloadDbManager sInstance;

    private DownloadDbManager(Context context) {
        super(context, "zeus_download.db", null, 1);
    }

    public static synchronized DownloadDbManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadDbManager(ZeusSDK.getInstance().getContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + FINISH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, appName TEXT, packageName TEXT,"
                + " downloadUrl TEXT, iconUrl TEXT, notificationId INTEGER, filePath TEXT, fileSize INTEGER, timestamp INTEGER)");
        db.execSQL("CREATE TABLE " + PENDING + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, appKey TEXT, appName TEXT,"
                + " packageName TEXT, downloadUrl TEXT, iconUrl TEXT, apkMd5 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized DownloadFinishModel queryFinishModel(String packageName, String downloadUrl) {
        if (packageName == null || downloadUrl == null) {
            return null;
        }
        try (Cursor c = getReadableDatabase().query(FINISH, null, "packageName=? AND downloadUrl=?",
                new String[]{packageName, downloadUrl}, null, null, "_id DESC", "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            DownloadFinishModel model = new DownloadFinishModel();
            model.setTaskId(c.getInt(c.getColumnIndexOrThrow("_id")));
            model.setAppName(c.getString(c.getColumnIndexOrThrow("appName")));
            model.setPackageName(packageName);
            model.setDownloadUrl(downloadUrl);
            model.setIconUrl(c.getString(c.getColumnIndexOrThrow("iconUrl")));
            model.setNotificationId(c.getInt(c.getColumnIndexOrThrow("notificationId")));
            model.setFilePath(c.getString(c.getColumnIndexOrThrow("filePath")));
            model.setFileSize(c.getLong(c.getColumnIndexOrThrow("fileSize")));
            model.setTimestamp(c.getLong(c.getColumnIndexOrThrow("timestamp")));
            return model;
        } catch (Exception e) {
            LogUtils.e(TAG, "[query finish model] " + e);
            return null;
        }
    }

    public synchronized void insert(DownloadFinishModel model) {
        model.setTaskId((int) getWritableDatabase().insert(FINISH, null, model.toContentValues()));
    }

    public synchronized void update(DownloadFinishModel model) {
        getWritableDatabase().update(FINISH, model.toContentValues(), "_id=?", new String[]{String.valueOf(model.getTaskId())});
    }

    public synchronized void insertPending(PendingDownloadModel model) {
        ContentValues values = new ContentValues();
        String[] v = {model.getAppKey(), model.getAppName(), model.getPackageName(), model.getDownloadUrl(), model.getIconUrl(), model.getApkMd5()};
        for (int i = 0; i < v.length; i++) {
            values.put(PENDING_COLUMNS[i], v[i]);
        }
        getWritableDatabase().insert(PENDING, null, values);
    }

    public synchronized List<PendingDownloadModel> queryPendingList() {
        List<PendingDownloadModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(PENDING, PENDING_COLUMNS, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                PendingDownloadModel model = new PendingDownloadModel();
                model.setAppKey(c.getString(0));
                model.setAppName(c.getString(1));
                model.setPackageName(c.getString(2));
                model.setDownloadUrl(c.getString(3));
                model.setIconUrl(c.getString(4));
                model.setApkMd5(c.getString(5));
                list.add(model);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "[query pending list] " + e);
        }
        return list;
    }

    public synchronized void clearPendingList() {
        getWritableDatabase().delete(PENDING, null, null);
    }
}
