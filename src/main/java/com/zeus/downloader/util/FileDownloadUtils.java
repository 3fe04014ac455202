package com.zeus.downloader.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class FileDownloadUtils {
    private static String defaultSaveRootPath;

    public static String md5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 任务id由url和保存路径生成 */
    public static int generateId(String url, String path) {
        return md5(url + path).hashCode();
    }

    public static void setDefaultSaveRootPath(String path) {
        defaultSaveRootPath = path;
    }

    public static String getDefaultSaveRootPath() {
        return defaultSaveRootPath;
    }
}
