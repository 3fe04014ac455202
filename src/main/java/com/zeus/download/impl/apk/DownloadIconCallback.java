/*
 * Receives the result of loading an app icon bitmap for a download. Success stores the bitmap on
 * the task info; failure stores null. Either way, it goes on to
 * ApkDownloadManager.checkAndDownload with the same activity, info and listener, so an icon
 * failure never stops the download.
 */
package com.zeus.download.impl.apk;

import android.app.Activity;
import android.graphics.Bitmap;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;

final class DownloadIconCallback implements Callback<Bitmap> {

    final DownloadTaskInfo helper;
    final Activity activity;
    final ApkDownloadInfo info;
    final OnDownloadListener listener;

    DownloadIconCallback(DownloadTaskInfo helper, Activity activity, ApkDownloadInfo info, OnDownloadListener listener) {
        this.helper = helper;
        this.activity = activity;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        helper.setIconBitmap(bitmap);

        ApkDownloadManager.checkAndDownload(activity, helper, info, listener);
    }

    @Override
    public void onFailed(int errorCode, String message) {
        // Clearing the icon lets later steps see that no icon is available instead of keeping an
        // older one.
        helper.setIconBitmap((Bitmap) null);

        ApkDownloadManager.checkAndDownload(activity, helper, info, listener);
    }
}
