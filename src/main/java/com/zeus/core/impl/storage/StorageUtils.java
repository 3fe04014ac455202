/*
 * File helpers that find the app-specific external files folder when storage permission is held,
 * take parent paths, create parent folders, and read or write whole text files. writeFile calls
 * makeParentDirs, which calls getParentPath, so missing folders are created before a write.
 * Failures are logged or swallowed and come back as null or false rather than as exceptions.
 */
package com.zeus.core.impl.storage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.zeus.core.impl.utils.IoUtils;
import com.zeus.log.api.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Description ：存储工具类
 */
public class StorageUtils {

    private static final String TAG = "com.zeus.core.impl.a.o.b";

    /**
     * 取得外部存储私有文件目录路径
     */
    public static String getExternalFilesDir(Context context) {
        // Stays null when permission is missing, the folder is unavailable or any exception
        // occurs.
        String externalFileDir = null;
        try {
            //判断是否有权限
            if (hasStoragePermission(context)) {
                //获取私有目录
                externalFileDir = queryExternalFilesDir(context);
            }
        } catch (Exception ex) {
        }
        LogUtils.d(TAG, "[ExternalFileDir] " + externalFileDir);
        return externalFileDir;
    }


    /**
     * 获取存储卡的私有目录
     */
    private static String queryExternalFilesDir(Context context) {
        String externalFileDir = null;
        try {
            // Context.getExternalFilesDir returns null when shared storage is not available, which
            // is passed on as a null path.
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                externalFileDir = externalFilesDir.getAbsolutePath();
            }
        } catch (Exception ex) {
        }
        return externalFileDir;
    }

    /**
     * 取得父级目录路径
     */
    public static String getParentPath(String path) {
        // Null or empty input is returned unchanged.
        if (null == path || path.length() == 0) {
            return path;
        }

        int lastSeparatorIndex = path.lastIndexOf(File.separator);
        // For example "/a/b/c.txt" gives "/a/b"; a path with no separator is returned as it is.
        return lastSeparatorIndex != -1 ? path.substring(0, lastSeparatorIndex) : path;
    }

    public static String getFilesDirPath(Context context) {
        // Internal app folder, which needs no storage permission.
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 创建目录
     */
    public static boolean makeParentDirs(String filePath) {
        boolean result = false;
        if (TextUtils.isEmpty(filePath)) {
            result = false;
        } else {
            String folderName = getParentPath(filePath);

            File myFolderPath = new File(folderName);
            LogUtils.d(TAG, "[folderName] " + folderName);
            // An existing folder counts as success; otherwise the result is whatever mkdirs
            // reports, false when the folders cannot be made.
            if (myFolderPath.exists() && myFolderPath.isDirectory()) {
                result = true;
            } else {
                //如果目录不存在，则创建目录
                result = myFolderPath.mkdirs();
            }
        }
        return result;
    }

    /**
     * 读取文件文本内容
     */
    public static String readFile(String filePath) {
        String result = null;
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        // A missing path or a folder gives null; an existing file gives at least "".
        if (file.isFile() && file.exists()) {
            result = "";
            BufferedReader reader = null;
            try {
                // InputStreamReader without a charset decodes with the platform default charset.
                InputStreamReader read = new InputStreamReader(new FileInputStream(file));
                reader = new BufferedReader(read);
                result = "";
                String lineTxt = null;
                while ((lineTxt = reader.readLine()) != null) {
                    // readLine strips line breaks and lines are joined with nothing between them,
                    // so a file holding "a" and "b" on two lines reads as "ab".
                    result = (result + lineTxt);
                }
            } catch (IOException e) {
                // On a read error the method still returns the text read so far.
                LogUtils.e(TAG, "[read file error] ", e);
            } finally {
                IoUtils.close(reader);
            }
        }
        return result;
    }

    /**
     * 写入文件
     */
    public static boolean writeFile(String filePath, String result) {
        // Overwrites any existing file content.
        return writeFile(filePath, result, false);
    }

    /**
     * 写入文件
     */
    public static boolean writeFile(String filePath, String result, boolean append) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        FileWriter writer = null;
        boolean isSuccess = false;
        try {
            if (makeParentDirs(filePath)) {
                // With append true the text goes after the existing content; otherwise the file is
                // truncated first.
                writer = new FileWriter(filePath, append);
                writer.write(result);
                writer.flush();
                isSuccess = true;
            } else {
                isSuccess = false;
                LogUtils.w(TAG, "[Make dir failed] ");
            }
        } catch (IOException ex) {
            LogUtils.e(TAG, "[write file error] ", ex);
        } finally {
            IoUtils.close(writer);
        }

        return isSuccess;
    }

    /**
     * 判断是否有写入的权限
     */
    public static boolean hasStoragePermission(Context context) {
        // Before Android 6.0 the permission is granted at install, so the check is skipped; from
        // 6.0 on it is checked at runtime.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
