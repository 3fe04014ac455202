/*
 * Prepares WebView data folders on Android 9 and later, where processes of one app may not share a
 * WebView data folder. A process whose name differs from the package gets its own folder suffix
 * named after the process. After that the folder's lock file is tested, and a lock file that
 * cannot be locked is deleted and made again. WebView.setDataDirectorySuffix must be called before
 * the process first uses WebView, so this should run early. Any exception is printed and not
 * passed on.
 */
package com.zeus.core.impl.storage;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zeus.core.impl.utils.AppUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * WebView辅助类
 */
public final class WebViewHelper {

    /**
     * 设置WebView数据目录后缀（Android 9.0及以上，非主进程使用单独的数据目录）
     */
    public static void setWebViewDataDirectorySuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (context == null) {
                return;
            }
            try {
                String processName = AppUtils.getProcessName(context);
                // 通过判断包名来处理操作：如果当前程序不是主进程，则调用webview的setDataDirectorySuffix()来为webview指定存储路径
                // 如果当前是主进程，就使用默认路径
                String suffix = "";
                // In the main process the name equals the package name, so the suffix stays empty
                // and the default folder is used.
                if (!(TextUtils.equals(context.getPackageName(), processName))) {
                    // An unknown process name falls back to the package name; for example process
                    // "com.x:remote" gives the folder app_webview_com.x:remote.
                    if (TextUtils.isEmpty(processName)) {
                        processName = context.getPackageName();
                    }
                    WebView.setDataDirectorySuffix(processName);
                    suffix = "_" + processName;
                }
                lockWebViewDataDir(context, suffix);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查WebView数据目录的锁文件：无法获取锁时删除并重新创建锁文件
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static void lockWebViewDataDir(Context context, String suffix) {
        // For example a suffix "_com.x:remote" gives
        // <dataDir>/app_webview_com.x:remote/webview_data.lock; nothing happens here when that
        // file does not exist.
        String dataDirectory = context.getDataDir().getAbsolutePath() + "/app_webview" + suffix + "/webview_data.lock";
        File file = new File(dataDirectory);
        boolean exists = file.exists();
        try {
            if (exists) {
                FileChannel channel = new RandomAccessFile(file, "rw").getChannel();
                // tryLock returns null when another process holds the lock; a lock it does get is
                // released at once.
                FileLock tryLock = channel.tryLock();
                if (tryLock != null) {
                    tryLock.close();
                } else {
                    // The file is made again only if the delete worked.
                    boolean delete = file.delete();
                    createFileIfNeeded(file, delete);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // tryLock also throws, for example when this process already holds an overlapping
            // lock, so that path deletes and recreates the file too.
            boolean delete = false;
            if (file.exists()) {
                delete = file.delete();
            }
            createFileIfNeeded(file, delete);
        }
    }

    private static void createFileIfNeeded(File file, boolean delete) {
        try {
            // The file is created only when the delete succeeded and no file is present now.
            if (delete) {
                if (!file.exists()) {
                    file.createNewFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
