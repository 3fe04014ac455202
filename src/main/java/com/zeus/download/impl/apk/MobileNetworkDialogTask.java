/*
 * Shows a confirmation dialog when a download would use mobile data. The confirm choice goes to
 * ConfirmDownloadListener, which starts the download now. The cancel choice goes to
 * WifiAutoDownloadListener. Both listeners read their arguments from this task's fields.
 */
package com.zeus.download.impl.apk;

import android.app.Activity;

import com.zeus.core.impl.ui.dialog.ZeusDefaultDialog;
import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;

final class MobileNetworkDialogTask implements Runnable {

    final Activity activity;
    final DownloadTaskInfo helper;
    final ApkDownloadInfo info;
    final OnDownloadListener listener;

    MobileNetworkDialogTask(Activity activity, DownloadTaskInfo helper, ApkDownloadInfo info, OnDownloadListener listener) {
        this.activity = activity;
        this.helper = helper;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The dialog cannot be cancelled and has no close button, so one of the two buttons must
        // be pressed to dismiss it.
        new ZeusDefaultDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("当前连接为移动网络，开始下载应用？")
                .setCancelable(false)
                .isShowClose(false)
                .setConfirmButton(
                        "  立即下载  ",
                        new ConfirmDownloadListener(this)
                ).setCancelButton(
                "WIFI自动下载",
                new WifiAutoDownloadListener(this)
        ).build().show();
    }
}
