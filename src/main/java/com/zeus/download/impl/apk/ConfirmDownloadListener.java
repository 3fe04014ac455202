/*
 * Handles the confirm button of the mobile-network download dialog. It closes the dialog, then
 * starts the download with the activity, task info, download info and listener held by the owning
 * MobileNetworkDialogTask.
 */
package com.zeus.download.impl.apk;

import android.content.DialogInterface;

class ConfirmDownloadListener implements DialogInterface.OnClickListener {

    final MobileNetworkDialogTask outer;

    ConfirmDownloadListener(MobileNetworkDialogTask outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 立即下载
        dialog.cancel();

        // The dialog is cancelled first, so the download starts after it is gone.
        ApkDownloadManager.startDownloadAndReport(outer.activity, outer.helper, outer.info, outer.listener);
    }
}
