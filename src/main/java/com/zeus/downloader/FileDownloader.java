package com.zeus.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zeus.downloader.connection.FileDownloadUrlConnection;
import com.zeus.downloader.util.FileDownloadUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 文件下载器: 线程池中以HttpURLConnection下载, 回调在主线程
 */
public class FileDownloader {
    private static final FileDownloader IMPL = new FileDownloader();

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Map<Integer, BaseDownloadTask> runningTasks = new ConcurrentHashMap<>();
    FileDownloadUrlConnection.Creator connectionCreator = new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration());
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "zeus-downloader");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static FileDownloader getImpl() {
        return IMPL;
    }

    public static InitCustomMaker setupOnApplicationOnCreate(Context context) {
        File root = context.getExternalCacheDir();
        FileDownloadUtils.setDefaultSaveRootPath((root != null ? root : context.getCacheDir()).getAbsolutePath());
        return new InitCustomMaker();
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url);
    }

    int start(final BaseDownloadTask task) {
        int id = task.getId();
        if (runningTasks.containsKey(id)) {
            post(new Runnable() {
                @Override
                public void run() {
                    task.listener.warn(task);
                }
            });
            return id;
        }
        runningTasks.put(id, task);
        task.paused = false;
        post(new Runnable() {
            @Override
            public void run() {
                task.listener.pending(task, task.soFarBytes, task.totalBytes);
            }
        });
        executor.execute(task);
        return id;
    }

    public void pauseAll() {
        for (BaseDownloadTask task : runningTasks.values()) {
            task.paused = true;
        }
    }

    /** 无下载任务时返回true (本下载器不使用服务) */
    public boolean unBindServiceIfIdle() {
        return runningTasks.isEmpty();
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static class InitCustomMaker {
        private FileDownloadUrlConnection.Creator creator;

        public InitCustomMaker connectionCreator(FileDownloadUrlConnection.Creator creator) {
            this.creator = creator;
            return this;
        }

        public void commit() {
            if (creator != null) {
                IMPL.connectionCreator = creator;
            }
        }
    }
}
