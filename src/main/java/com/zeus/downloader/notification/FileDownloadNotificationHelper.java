package com.zeus.downloader.notification;

import android.util.SparseArray;

/**
 * 按任务id保存的下载通知
 */
public class FileDownloadNotificationHelper<T> {
    private final SparseArray<T> notificationArray = new SparseArray<>();

    public void clear() {
        notificationArray.clear();
    }
}
