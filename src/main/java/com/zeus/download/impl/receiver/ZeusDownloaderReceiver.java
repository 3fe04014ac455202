package com.zeus.download.impl.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zeus.download.impl.apk.ApkDownloadManager;
import com.zeus.download.impl.apk.DownloadTaskInfo;
import com.zeus.log.api.LogUtils;

/**
 * 继续下载广播: intent中带下载任务信息(download_task_info)
 */
public class ZeusDownloaderReceiver extends BroadcastReceiver {
    private static final String TAG = "com.zeus.download.impl.receiver.ZeusDownloaderReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"continue_download_action".equals(intent.getAction())) {
            return;
        }
        DownloadTaskInfo taskInfo = intent.getParcelableExtra("download_task_info");
        LogUtils.d(TAG, "[continue download] " + taskInfo);
        if (taskInfo != null) {
            ApkDownloadManager.startDownload(taskInfo, false, null, null);
        }
    }
}
