/*
 * Runs once an APK file has downloaded. It starts installation of the file with
 * ApkDownloadManager's shared context and, when asked to, posts a download-complete notification
 * titled with the app name.
 */
package com.zeus.download.impl.apk;

import com.zeus.downloader.BaseDownloadTask;

import java.io.File;

final class DownloadFinishTask implements Runnable {

    final File file;
    final boolean notify;
    final DownloadTaskInfo helper;
    final BaseDownloadTask task;

    DownloadFinishTask(File file, boolean notify, DownloadTaskInfo helper, BaseDownloadTask task) {
        this.file = file;
        this.notify = notify;
        this.helper = helper;
        this.task = task;
    }

    @Override
    public void run() {
        ApkDownloadManager.installApk(ApkDownloadManager.context, file);

        // Installation runs even when no notification is wanted or helper is null. The
        // notification uses the task's id and its total byte count.
        if (notify && helper != null) {
            ApkDownloadManager.showInstallNotification(
                    file,
                    "下载完成：" + helper.getAppName(),
                    helper,
                    task.getId(),
                    task.getSmallFileTotalBytes()
            );
        }
    }
}
