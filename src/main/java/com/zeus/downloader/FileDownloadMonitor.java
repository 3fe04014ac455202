package com.zeus.downloader;

/**
 * 下载监控: 本下载器不设全局监控, 释放时无事可做
 */
public class FileDownloadMonitor {

    public static void releaseGlobalMonitor() {
    }
}
