package com.zeus.download.impl.apk;

import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;

final class InvalidDownloadInfoTask implements Runnable {

    final OnDownloadListener listener;
    final ApkDownloadInfo info;

    InvalidDownloadInfoTask(OnDownloadListener listener, ApkDownloadInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFailed(info, "download info is invalid");
        }
    }
}
