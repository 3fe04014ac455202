package com.zeus.downloader;

import com.zeus.downloader.util.FileDownloadLog;
import com.zeus.downloader.util.FileDownloadUtils;
import com.zeus.log.api.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 下载任务: 先写入临时文件(支持Range续传), 完成后重命名, 失败时自动重试
 */
public class BaseDownloadTask implements Runnable {
    private static final String TAG = "com.zeus.downloader.BaseDownloadTask";

    private final String url;
    private String path;
    private boolean pathAsDirectory;
    private int autoRetryTimes;
    FileDownloadListener listener;
    volatile boolean paused;
    volatile int soFarBytes;
    volatile int totalBytes;

    BaseDownloadTask(String url) {
        this.url = url;
    }

    public BaseDownloadTask setAutoRetryTimes(int autoRetryTimes) {
        this.autoRetryTimes = autoRetryTimes;
        return this;
    }

    public BaseDownloadTask setPath(String path, boolean pathAsDirectory) {
        this.path = path;
        this.pathAsDirectory = pathAsDirectory;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public int start() {
        return FileDownloader.getImpl().start(this);
    }

    public int getId() {
        return FileDownloadUtils.generateId(url, getTargetFilePath());
    }

    public String getTargetFilePath() {
        if (path == null) {
            return FileDownloadUtils.getDefaultSaveRootPath() + File.separator + FileDownloadUtils.md5(url);
        }
        return pathAsDirectory ? path + File.separator + FileDownloadUtils.md5(url) : path;
    }

    public int getSmallFileTotalBytes() {
        return totalBytes;
    }

    @Override
    public void run() {
        final FileDownloader downloader = FileDownloader.getImpl();
        final BaseDownloadTask task = this;
        boolean started = false;
        for (int attempt = 0; ; attempt++) {
            try {
                if (!started) {
                    started = true;
                    downloader.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.started(task);
                        }
                    });
                }
                if (download(downloader)) {
                    downloader.runningTasks.remove(getId());
                    downloader.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.progress(task, soFarBytes, totalBytes);
                            listener.completed(task);
                        }
                    });
                } else {
                    downloader.runningTasks.remove(getId());
                    downloader.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.paused(task, soFarBytes, totalBytes);
                        }
                    });
                }
                return;
            } catch (final Exception e) {
                if (FileDownloadLog.NEED_LOG) {
                    LogUtils.w(TAG, "[download failed] attempt=" + attempt + "," + url + "," + e);
                }
                if (attempt >= autoRetryTimes) {
                    downloader.runningTasks.remove(getId());
                    downloader.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.error(task, e);
                        }
                    });
                    return;
                }
            }
        }
    }

    /** 下载到临时文件, 完成后重命名; 被暂停时返回false */
    private boolean download(FileDownloader downloader) throws IOException {
        File target = new File(getTargetFilePath());
        File temp = new File(target.getPath() + ".temp");
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long offset = temp.length();
        HttpURLConnection connection = downloader.connectionCreator.create(url);
        try {
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("http response code " + code);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                offset = 0;
            }
            long length = connection.getContentLength();
            totalBytes = length < 0 ? -1 : (int) (offset + length);
            soFarBytes = (int) offset;
            long lastProgress = 0;
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (paused) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    soFarBytes += n;
                    long now = System.currentTimeMillis();
                    if (now - lastProgress >= 200) {
                        lastProgress = now;
                        final int soFar = soFarBytes, total = totalBytes;
                        final BaseDownloadTask task = this;
                        downloader.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.progress(task, soFar, total);
                            }
                        });
                    }
                }
            }
            if (totalBytes < 0) {
                totalBytes = soFarBytes;
            } else if (soFarBytes != totalBytes) {
                throw new IOException("incomplete download " + soFarBytes + "/" + totalBytes);
            }
            if ((target.exists() && !target.delete()) || !temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }
}
