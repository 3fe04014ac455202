package com.zeus.download.impl.apk;

import android.content.DialogInterface;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.internal.download.DownloadDbManager;
import com.zeus.core.impl.internal.download.model.PendingDownloadModel;
import com.zeus.core.impl.utils.ToastUtils;

/**
 * WIFI自动下载: 任务加入待下载表, 连上WIFI后开始下载
 */
class WifiAutoDownloadListener implements DialogInterface.OnClickListener {

    final MobileNetworkDialogTask outer;

    WifiAutoDownloadListener(MobileNetworkDialogTask outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        final PendingDownloadModel model = new PendingDownloadModel();
        model.setAppKey(outer.helper.getAppKey());
        model.setAppName(outer.helper.getAppName());
        model.setPackageName(outer.helper.getPackageName());
        model.setDownloadUrl(outer.helper.getDownloadUrl());
        model.setIconUrl(outer.info.getIconUrl());
        model.setApkMd5(outer.helper.getApkMd5());
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DownloadDbManager.getInstance().insertPending(model);
            }
        });
        ToastUtils.showToast("已加入WIFI自动下载");
    }
}
