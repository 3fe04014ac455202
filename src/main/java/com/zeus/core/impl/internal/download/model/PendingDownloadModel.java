package com.zeus.core.impl.internal.download.model;

import com.zeus.download.api.entity.ApkDownloadInfo;

/**
 * 等待WIFI自动下载的任务
 */
public class PendingDownloadModel extends ApkDownloadInfo {
}
