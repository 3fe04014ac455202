/*
 * Defers ApkDownloadManager.checkAndDownload into a Runnable. It carries the activity, task info,
 * download info and listener so the same check-and-download step can run later, for example on
 * another thread or after a delay.
 */
package com.zeus.download.impl.apk;

import android.app.Activity;

import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;

final class DownloadStartTask implements Runnable {

    final Activity activity;
    final DownloadTaskInfo helper;
    final ApkDownloadInfo info;
    final OnDownloadListener listener;

    DownloadStartTask(Activity activity, DownloadTaskInfo helper, ApkDownloadInfo info, OnDownloadListener listener) {
        this.activity = activity;
        this.helper = helper;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        ApkDownloadManager.checkAndDownload(activity, helper, info, listener);
    }
}
