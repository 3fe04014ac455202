/*
 * Runnable that the pending-download pass posts to the main thread. It starts one task's download
 * with the same arguments the icon-load callback uses.
 */
package com.zeus.download.impl.apk;

class StartDownloadRunnable implements Runnable {
    final PendingDownloadRunnable resumer;
    final DownloadTaskInfo taskInfo;

    StartDownloadRunnable(PendingDownloadRunnable resumer, DownloadTaskInfo taskInfo) {
        this.resumer = resumer;
        this.taskInfo = taskInfo;
    }

    @Override
    public void run() {
        ApkDownloadManager.startDownload(taskInfo, false, null, null);
    }
}
