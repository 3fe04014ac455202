/*
 * Handles a click on the update dialog's button. For channels listed in
 * UpdateManager.marketChannels, it opens the app store and, unless the update is forced, closes
 * the dialog and notifies endListener. For other channels, it copies five config fields into an
 * ApkDownloadInfo and starts a download whose completion reaches UpdateDialogDismisser.
 */
package com.zeus.core.impl.update;

import android.content.DialogInterface;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.module.comment.AppStoreLauncher;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.download.api.entity.ApkDownloadInfo;
import com.zeus.download.impl.apk.ApkDownloadManager;

class UpdateClickListener implements DialogInterface.OnClickListener {

    final UpdateDialogConfig config;

    UpdateClickListener(UpdateDialogConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        String channel = ZeusSDK.getInstance().getChannelName();
        // 商店渠道跳转到应用商店进行更新（绕开sdk进行下载）
        if (UpdateManager.marketChannels.contains(channel)) {
            // 引导到商店进行更新
            AppStoreLauncher.launchAppStore(
                    AppUtils.getAppName(ZeusSDK.getInstance().getContext()),
                    ZeusSDK.getInstance().getContext().getPackageName(),
                    ZeusSDK.getInstance().getChannelName(),
                    false
            );

            // With forceUpgrade the dialog stays open after the store launch and endListener is
            // not called.
            if (!config.forceUpgrade) {
                dialog.dismiss();
                dialog.cancel();

                if (config.endListener != null) {
                    config.endListener.OnUpdateEnd();
                }
            }
        } else {
            ApkDownloadInfo downloadInfo = new ApkDownloadInfo();
            downloadInfo.setAppKey(config.appKey);
            downloadInfo.setAppName(config.appName);
            downloadInfo.setPackageName(config.packageName);
            downloadInfo.setDownloadUrl(config.downloadUrl);
            downloadInfo.setApkMd5(config.apkMd5);

            // 下载
            UpdateManager.downloadListener = new UpdateManager.UpdateDownloadListener(config.activity,
                    new UpdateDialogDismisser(this, dialog));
            ApkDownloadManager.download(config.activity, downloadInfo, UpdateManager.downloadListener);
        }
    }
}
