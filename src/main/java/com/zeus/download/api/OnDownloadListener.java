package com.zeus.download.api;

import com.zeus.download.api.entity.ApkDownloadInfo;

/**
 * APK下载回调
 */
public interface OnDownloadListener {

    void onStart(ApkDownloadInfo info, int taskId);

    void onProgress(ApkDownloadInfo info, int taskId, int soFarBytes, int totalBytes);

    void onComplete(ApkDownloadInfo info, int taskId);

    void onFailed(ApkDownloadInfo info, String errMsg);

    void onPause(ApkDownloadInfo info, int taskId, int soFarBytes, int totalBytes);

    void onError(ApkDownloadInfo info, int taskId, Throwable t);
}
