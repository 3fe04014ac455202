/*
 * Holds the details of one finished download, filled in through setters, and turns them into a
 * ContentValues row whose keys match the field names. Only the file path, file size and task id
 * can be read back directly; the rest leaves the object through toContentValues or toString.
 */
package com.zeus.core.impl.download.model;

import android.content.ContentValues;

public class DownloadFinishModel {
    /**
     * toString prints this as id, but toContentValues never writes it, so the row carries no task
     * id.
     */
    private int taskId;
    private String appName;
    private String packageName;
    private String downloadUrl;
    private String iconUrl;
    private int notificationId;
    private String filePath;
    private long fileSize;
    /**
     * Zero means unset; toContentValues replaces it with the current time.
     */
    private long timestamp;

    public String getFilePath() {
        return filePath;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Builds a new ContentValues on each call, with eight keys and no taskId.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("appName", appName);
        values.put("packageName", packageName);
        values.put("downloadUrl", downloadUrl);
        values.put("iconUrl", iconUrl);
        values.put("notificationId", notificationId);
        values.put("filePath", filePath);
        values.put("fileSize", fileSize);
        // The generated time is stored back into the field, so later calls and toString report the
        // same value; a first call at 1000 ms sets timestamp to 1000, and every later call writes
        // 1000 again.
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "DownloadFinishModel{" +
                "id=" + taskId +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", notificationId=" + notificationId +
                ", filePath='" + filePath + '\'' +
                ", fileSize=" + fileSize +
                ", timestamp=" + timestamp +
                '}';
    }
}
