package com.zeus.downloader.util;

/**
 * 下载器日志开关
 */
public class FileDownloadLog {
    public static boolean NEED_LOG = false;
}
