/*
 * Resumes one pending download after its icon load finishes. A loaded bitmap is stored on the
 * task; a failed load clears the icon. Either way the download then starts.
 */
package com.zeus.download.impl.apk;

import android.graphics.Bitmap;

import com.zeus.core.impl.base.net.Callback;

class IconLoadCallback implements Callback<Bitmap> {
    final PendingDownloadRunnable resumer;
    final DownloadTaskInfo taskInfo;

    IconLoadCallback(PendingDownloadRunnable resumer, DownloadTaskInfo taskInfo) {
        this.resumer = resumer;
        this.taskInfo = taskInfo;
    }

    @Override
    public void onSuccess(Bitmap data) {
        taskInfo.setIconBitmap(data);
        ApkDownloadManager.startDownload(taskInfo, false, null, null);
    }

    @Override
    public void onFailed(int code, String message) {
        // An icon failure never blocks the download; the task simply goes ahead with no bitmap.
        taskInfo.setIconBitmap((Bitmap) null);
        ApkDownloadManager.startDownload(taskInfo, false, null, null);
    }
}
