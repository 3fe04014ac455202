/*
 * Runs APK downloads for the SDK: init sets up the downloader with 120-second timeouts, stores the
 * application context and the FileProvider authority, and registers two broadcast receivers, and
 * release undoes this. download checks an ApkDownloadInfo, copies it into a DownloadTaskInfo, gets
 * an icon bitmap from the given URL or from the calling app's own icon, then hands the work to
 * main-thread tasks. checkAndDownload installs at once if a finished file is already on disk;
 * otherwise the network type decides between a confirmation dialog, a failure report, or
 * startDownload. Every download is saved to a path built from the MD5 of its URL, so lookups and
 * downloads agree on one file per URL. All state is static: context and fileProviderAuthority come
 * from init and apkDir from initApkDir, and installing or building paths needs them set first.
 */
package com.zeus.download.impl.apk;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.callback.HttpClient2;
import com.zeus.core.impl.internal.download.DownloadDbManager;
import com.zeus.core.impl.download.model.DownloadFinishModel;
import com.zeus.core.impl.storage.StorageUtils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;
import com.zeus.download.impl.receiver.ZeusDownloaderReceiver;
import com.zeus.downloader.BaseDownloadTask;
import com.zeus.downloader.FileDownloadListener;
import com.zeus.downloader.FileDownloadMonitor;
import com.zeus.downloader.FileDownloader;
import com.zeus.downloader.connection.FileDownloadUrlConnection;
import com.zeus.downloader.notification.FileDownloadNotificationHelper;
import com.zeus.downloader.util.FileDownloadLog;
import com.zeus.downloader.util.FileDownloadUtils;
import com.zeus.log.api.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class ApkDownloadManager {
    /**
     * Shared log tag for this class and its nested receiver and listener.
     */
    private static final String TAG = "com.zeus.download.impl.a.k";
    private static boolean initialized;
    /**
     * Set by initApkDir to <download root>/zeus_download/apk, and rebuilt each time
     * checkAndDownload runs.
     */
    private static String apkDir; //下载到本地的目录
    /**
     * Built in init as the package name plus ".zeusdownloadfileprovider";
     * FileProvider.getUriForFile throws if no provider with this authority is declared, and both
     * install paths catch that.
     */
    private static String fileProviderAuthority;
    /**
     * Cleared on both init and release so notification state does not outlive a session.
     */
    private static final FileDownloadNotificationHelper<Object> notificationHelper = new FileDownloadNotificationHelper<>();
    /**
     * 上下文引用
     */
    static Context context;
    /**
     * A null value means not registered; the register and unregister methods test this, so calling
     * init twice does not register the receiver twice.
     */
    private static NetworkStateReceiver networkReceiver;
    private static ZeusDownloaderReceiver downloaderReceiver;

    /**
     * Starts the system installer for a finished APK. It returns quietly if the context is null or
     * the file is missing or is a directory. Any failure from FileProvider or startActivity is
     * printed and swallowed, so the caller never sees an error.
     */
    static void installApk(Context context, File file) {
        if (context == null) {
            return;
        }
        if (file == null || !file.exists() || file.isDirectory()) {
            return;
        }
        // 通过Intent安装APK文件

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Uri contentUri = FileProvider.getUriForFile(context.getApplicationContext(), fileProviderAuthority, file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Picks the root folder for downloads. With storage permission it tries the external files
     * dir, then the external cache dir, then the internal files dir. Without permission it uses
     * the internal cache dir. It returns null if an exception is thrown, or if the context is null
     * on the permission path. The permission check reads the static context while the folders come
     * from the argument; initApkDir passes the same static field for both.
     */
    private static String getDownloadRootDir(Context context) {
        String downloadDir = null;
        try {
            if (StorageUtils.hasStoragePermission(ApkDownloadManager.context)) {
                downloadDir = StorageUtils.getExternalFilesDir(context);
                if (TextUtils.isEmpty(downloadDir)) {
                    if (context != null) {
                        File externalCacheDir = context.getExternalCacheDir();
                        if (externalCacheDir != null) {
                            downloadDir = externalCacheDir.getAbsolutePath();
                        } else {
                            downloadDir = context.getFilesDir().getAbsolutePath();
                        }
                    }
                }
            } else {
                downloadDir = context.getCacheDir().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadDir;
    }

    /**
     * 初始化下载器
     */
    public static void init(Context context, boolean debug) {
        // Turns the downloader's internal logging on or off to match the debug flag.
        FileDownloadLog.NEED_LOG = debug;
        // Connect and read timeouts are each 30 * 1000 * 4 = 120000 ms, which is 120 seconds.
        FileDownloader.setupOnApplicationOnCreate(context)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(30 * 1000 * 4)
                        .readTimeout(30 * 1000 * 4)))
                .commit();
        notificationHelper.clear();
        // The static field keeps the application context rather than the argument, which may be an
        // Activity, so nothing short-lived is held for the life of the process.
        ApkDownloadManager.context = context.getApplicationContext();
        // Example: for package "a.b" the authority becomes "a.b.zeusdownloadfileprovider".
        fileProviderAuthority = ApkDownloadManager.context.getPackageName() + ".zeusdownloadfileprovider";
        initialized = false;
        //注册网络状态变化监听
        registerNetworkReceiver();
        registerDownloaderReceiver();
    }

    /**
     * Tears down what init set up. It pauses every task, clears notification state, unregisters
     * both receivers and sets their fields to null so a later init can register them again,
     * removes notifications, then unbinds the download service if it is idle.
     */
    public static void release() {
        //暂停所有任务
        FileDownloader.getImpl().pauseAll();
        //清空通知信息
        notificationHelper.clear();
        //取消网络监听
        unregisterNetworkReceiver();
        unregisterDownloaderReceiver();
        if (context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // cancelAll removes every notification this app has posted, not only the download
                // and install ones.
                manager.cancelAll();
            }
        }
        FileDownloader.getImpl().unBindServiceIfIdle();
        FileDownloadMonitor.releaseGlobalMonitor();
    }

    /**
     * Public entry point. It does nothing itself on failure: each outcome is passed, with the
     * listener (which may be null), to a task posted to the main thread.
     */
    public static void download(Activity activity, final ApkDownloadInfo downloadInfo, final OnDownloadListener listener) {
        LogUtils.d(TAG, "[download] " + downloadInfo);
        //检查参数
        if (activity == null || downloadInfo == null) {
            // A null activity or null info ends the call here, before any field is read.
            ZeusSDK.getInstance().runOnMainThread(new MissingDownloadArgumentTask(listener, downloadInfo));
            return;
        }
        String appKey = downloadInfo.getAppKey();
        String appName = downloadInfo.getAppName();
        String pkgName = downloadInfo.getPackageName();
        String downloadUrl = downloadInfo.getDownloadUrl();
        String iconUrl = downloadInfo.getIconUrl();
        String apkMd5 = downloadInfo.getApkMd5();
        // App key, name, package and URL are required; the icon URL and MD5 may be empty and are
        // passed on as they are.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appName) || TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(downloadUrl)) {
            ZeusSDK.getInstance().runOnMainThread(new InvalidDownloadInfoTask(listener, downloadInfo));
            return;
        }
        final DownloadTaskInfo taskInfo = new DownloadTaskInfo();
        taskInfo.setAppKey(appKey);
        taskInfo.setAppName(appName);
        taskInfo.setPackageName(pkgName);
        taskInfo.setDownloadUrl(downloadUrl);
        taskInfo.setApkMd5(apkMd5);

        // With an icon URL the bitmap is loaded asynchronously, and DownloadIconCallback carries
        // everything needed to continue. Without one, the calling app's own icon is drawn into a
        // bitmap right here.
        if (!TextUtils.isEmpty(iconUrl)) {
            //下载前获取icon
            HttpClient2.loadBitmap(iconUrl, new DownloadIconCallback(taskInfo, activity, downloadInfo, listener));
        } else {
            try {
                Drawable drawable = activity.getPackageManager().getApplicationIcon(activity.getPackageName());
                if (drawable != null) {
                    // A drawable that is not opaque gets ARGB_8888 to keep its alpha, and an
                    // opaque one gets the smaller RGB_565. A drawable with no intrinsic size (-1)
                    // makes createBitmap throw; the catch below then leaves the icon null.
                    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
                            .getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config
                            .ARGB_8888 : Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    drawable.draw(canvas);
                    taskInfo.setIconBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted whether or not the icon was made, so a missing icon never stops the download.
            ZeusSDK.getInstance().runOnMainThread(new DownloadStartTask(activity, taskInfo, downloadInfo, listener));
        }
    }

    /**
     * 检查APK是否已下载到本地
     */
    public static boolean isApkDownloaded(String packageName, String downloadUrl) {
        //先从下载完成表中获取
        DownloadFinishModel model = DownloadDbManager.getInstance().queryFinishModel(packageName, downloadUrl);
        // Two checks, in order: a finished-download record whose file still exists, then a file at
        // the MD5-named path. The second check uses apkDir, which is only set once initApkDir has
        // run.
        if (model != null) {
            String path = model.getFilePath();
            File file = new File(path);
            if (file.isFile() && file.exists()) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            String path = getApkPath(downloadUrl);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.isFile() && file.exists()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Example: with apkDir "/r/zeus_download/apk", a URL maps to "/r/zeus_download/apk/<md5 of
     * url>.apk". The same URL always gives the same file name.
     */
    private static String getApkPath(String downloadUrl) {
        return apkDir + File.separator + FileDownloadUtils.md5(downloadUrl) + ".apk";
    }

    /**
     * If no root folder can be found, the downloader's existing default save root stays in place.
     * The result of mkdirs is not checked.
     */
    private static void initApkDir() {
        String rootPath = getDownloadRootDir(context);
        if (!TextUtils.isEmpty(rootPath)) {
            FileDownloadUtils.setDefaultSaveRootPath(rootPath);
        }
        //统一目录到下载目录
        apkDir = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "zeus_download" + File.separator + "apk";
        File dir = new File(apkDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private static void registerNetworkReceiver() {
        if (context != null && networkReceiver == null) {
            networkReceiver = new NetworkStateReceiver();
            IntentFilter filter = new IntentFilter();
            // This is the legacy connectivity broadcast, handled by NetworkStateReceiver.
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(networkReceiver, filter);
            LogUtils.d(TAG, "NetworkState register");
        }
    }

    private static void registerDownloaderReceiver() {
        if (context != null && downloaderReceiver == null) {
            downloaderReceiver = new ZeusDownloaderReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("continue_download_action");
            // On API 33 and above the flagged overload is used, and RECEIVER_NOT_EXPORTED keeps
            // other apps from sending "continue_download_action" to this receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(downloaderReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(downloaderReceiver, filter);
            }
            LogUtils.d(TAG, "ZeusDownloaderReceiver register");
        }
    }

    private static void unregisterNetworkReceiver() {
        if (context != null && networkReceiver != null) {
            // unregisterReceiver throws for a receiver that is not registered, so the null check
            // and the reset to null keep these calls in step with registration.
            context.unregisterReceiver(networkReceiver);
            networkReceiver = null;
            LogUtils.d(TAG, "NetworkState unregister");
        }
    }

    private static void unregisterDownloaderReceiver() {
        if (context != null && downloaderReceiver != null) {
            context.unregisterReceiver(downloaderReceiver);
            downloaderReceiver = null;
            LogUtils.d(TAG, "ZeusDownloaderReceiver unregister");
        }
    }

    /**
     * Decides whether an APK needs downloading at all, then how to get it.
     */
    static void checkAndDownload(Activity activity, DownloadTaskInfo taskInfo, ApkDownloadInfo downloadInfo, OnDownloadListener listener) {
        // Runs first so that getApkPath below uses the current download folder.
        initApkDir();
        //从数据库中查找
        DownloadFinishModel model = DownloadDbManager.getInstance().queryFinishModel(taskInfo.getPackageName(), taskInfo.getDownloadUrl());
        if (model != null) {
            String path = model.getFilePath();
            File file = new File(path);
            if (file.isFile() && file.exists()) {
                //下载完成
                int total = (int) model.getFileSize();
                if (listener != null) {
                    // An existing file is reported as a full run with task id 0. Example: a
                    // 5,000,000-byte file gives onStart, then onProgress(info, 0, 5000000,
                    // 5000000), then onComplete.
                    listener.onStart(downloadInfo, 0);
                    listener.onProgress(downloadInfo, 0, total, total);
                    listener.onComplete(downloadInfo, 0);
                }
                installApk(context, file);
                return;
            }
        }
        //文件可能已经下载完了，直接调用安装
        String path = getApkPath(taskInfo.getDownloadUrl());
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isFile() && file.exists()) {
                //下载完成
                int total = (int) file.length();
                if (listener != null) {
                    listener.onStart(downloadInfo, 0);
                    listener.onProgress(downloadInfo, 0, total, total);
                    listener.onComplete(downloadInfo, 0);
                }
                installApk(context, file);
                return;
            }
        }
        //获取当前的网络环境
        String networkType = NetworkUtils.getNetworkType(activity);
        LogUtils.d(TAG, "networkType:" + networkType);
        // Only "none" and "WIFI" have their own handling. "2G", "3G", "4G" and any other string
        // all fall to the default case, which asks the user before downloading on mobile data.
        switch (networkType) {
            case "2G":
            case "3G":
            case "4G":
            default:
                showMobileNetworkDialog(activity, taskInfo, downloadInfo, listener);
                break;
            case "none":
                ToastUtils.showToast("下载失败，未连接网络.");
                if (listener != null) {
                    listener.onFailed(downloadInfo, "未连接网络");
                }
                break;
            case "WIFI":
                startDownloadAndReport(activity, taskInfo, downloadInfo, listener);
                break;
        }
    }

    private static void showMobileNetworkDialog(Activity activity, DownloadTaskInfo taskInfo, ApkDownloadInfo downloadInfo, OnDownloadListener listener) {
        ZeusSDK.getInstance().runOnMainThread(new MobileNetworkDialogTask(activity, taskInfo, downloadInfo, listener));
    }

    /**
     * Does nothing if either info is null. Otherwise it records an analytics event keyed by the
     * app key, then starts the download with the "downloading" toast.
     */
    static void startDownloadAndReport(Activity activity, DownloadTaskInfo taskInfo, ApkDownloadInfo downloadInfo, OnDownloadListener listener) {
        if (downloadInfo == null || taskInfo == null) {
            return;
        }
        //上报事件
        AnalyticsManager.getInstance().trackSimpleTask(downloadInfo.getAppKey());
        //开始下载
        startDownload(taskInfo, true, downloadInfo, listener);
    }

    public static void startDownload(DownloadTaskInfo taskInfo, boolean isFirstShowToast, final ApkDownloadInfo downloadInfo, final OnDownloadListener listener) {
        // The toast appears only when the caller asks, so a download resumed without the user (for
        // example from the network receiver) can run quietly.
        if (isFirstShowToast) {
            ToastUtils.showToast("正在下载：" + taskInfo.getAppName());
        }
        //开始下载
        FileDownloader.getImpl()
                .create(taskInfo.getDownloadUrl())
                .setAutoRetryTimes(3)
                .setPath(getApkPath(taskInfo.getDownloadUrl()), false)
                .setListener(new ApkDownloadListener(taskInfo, downloadInfo, listener))
                .start();
    }

    /**
     * Posts a notification whose tap opens the installer, using the same intent as installApk
     * wrapped in a PendingIntent. Any failure, including a missing notification service, ends in a
     * printed stack trace and no notification.
     */
    static void showInstallNotification(File apkFile, String appName, DownloadTaskInfo info, int pendingId, int progress) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Uri contentUri = FileProvider.getUriForFile(context, fileProviderAuthority, apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // FLAG_IMMUTABLE exists from API 23 and is required for apps targeting API 31 and
            // above; below 23 only FLAG_UPDATE_CURRENT is used.
            int pendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, pendingFlags);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager == null) {
                return;
            }
            // Notification channels exist from API 26; creating one with an id that already exists
            // does nothing, so calling this on every notification is harmless.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel("zeus_downloader_notification_channel_id", "zeus_downloader_notification_channel_name", NotificationManager.IMPORTANCE_MIN);
                mNotificationManager.createNotificationChannel(channel);
            }

            try {
                NotificationCompat.Builder mBuilder;
                mBuilder = new NotificationCompat.Builder(context, "zeus_downloader_notification_channel_id");
                // setProgress(progress, progress, false) sets max equal to the current value, so
                // the bar shows full. A progress of 0 gives max 0, and no bar is shown.
                mBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
                        .setOngoing(false)
                        .setPriority(Notification.PRIORITY_MIN)
                        .setContentTitle(appName)
                        .setContentText("下载完成，点击安装")
                        .setContentIntent(contentIntent)
                        .setSmallIcon(context.getResources().getIdentifier("zeus_ic_download", "drawable", context.getPackageName()))
                        .setLargeIcon(info.getIconBitmap())
                        .setProgress(progress, progress, false);
                Notification notification = mBuilder.build();
                // Posting again with the same pendingId replaces the earlier notification instead
                // of adding a new one.
                mNotificationManager.notify(pendingId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //下载完成
    private static void onDownloadComplete(BaseDownloadTask task, DownloadTaskInfo fileInfo, boolean fromDialog) {
        // Acts only if the target file exists. The download record is saved through ZeusSDK.post,
        // and DownloadFinishTask runs on the main thread 1000 ms later, taking fromDialog with it.
        LogUtils.d(TAG, "[downloadComplete] " + task.getTargetFilePath());
        final File file = new File(task.getTargetFilePath());
        if (file.isFile() && file.exists()) {
            LogUtils.d(TAG, "[download file size] " + file.length());
            //保存下载记录
            ZeusSDK.getInstance().post(new SaveDownloadRecordTask(fileInfo, task, file));
            ZeusSDK.getInstance().runOnMainThread(new DownloadFinishTask(file, fromDialog, fileInfo, task), 1000);
        }
    }

    /**
     * When connectivity changes to an available Wi-Fi network, it passes this receiver and the
     * context to PendingDownloadRunnable through ZeusSDK.post. Other network states are ignored.
     */
    static class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            LogUtils.d(TAG, "[NetworkStateBroadcastReceiver] " + intent.getAction());
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                //当前有网络
                if (NetworkUtils.isNetworkAvailable(context) && "WIFI".equals(NetworkUtils.getNetworkType(context))) {
                    //wifi时候执行任务流程
                    ZeusSDK.getInstance().post(new PendingDownloadRunnable(NetworkStateReceiver.this, context));
                }
            }
        }
    }

    /**
     * Connects downloader callbacks to the caller's OnDownloadListener. The listener is held
     * through a WeakReference, so if the caller drops it, callbacks stop without error while the
     * download itself goes on. pending and warn only write to the log.
     */
    private static class ApkDownloadListener extends FileDownloadListener {
        private WeakReference<OnDownloadListener> listenerRef;
        private DownloadTaskInfo taskInfo;
        private ApkDownloadInfo downloadInfo;

        public ApkDownloadListener(DownloadTaskInfo taskInfo, ApkDownloadInfo downloadInfo, OnDownloadListener listener) {
            this.taskInfo = taskInfo;
            this.downloadInfo = downloadInfo;
            // If the listener is null, listenerRef stays null; every callback checks for this
            // before forwarding.
            if (listener != null) {
                listenerRef = new WeakReference<>(listener);
            }
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtils.d(TAG, "[pending] " + this + ":" + task.getId() + ",totalBytes=" + totalBytes + ",soFarBytes=" + soFarBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtils.d(TAG, "[progress] " + this + ":" + task.getId() + ",totalBytes=" + totalBytes + ",soFarBytes=" + soFarBytes);
            if (listenerRef != null && listenerRef.get() != null) {
                OnDownloadListener l = listenerRef.get();
                l.onProgress(downloadInfo, task.getId(), soFarBytes, totalBytes);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtils.d(TAG, "[paused] " + this + ":" + task.getId() + ",totalBytes=" + totalBytes + ",soFarBytes=" + soFarBytes);
            if (listenerRef != null && listenerRef.get() != null) {
                OnDownloadListener l = listenerRef.get();
                l.onPause(downloadInfo, task.getId(), soFarBytes, totalBytes);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // The order is analytics, then the caller's onComplete, then onDownloadComplete. This
            // means the listener is told before the file check and before the record is saved.
            // Exceptions from onDownloadComplete are swallowed here.
            LogUtils.d(TAG, "[completed] " + this + ":" + task.getId());
            //上报完成事件
            if (downloadInfo != null) {
                AnalyticsManager.getInstance().trackSimpleEvent(downloadInfo.getAppKey());
            }
            if (listenerRef != null && listenerRef.get() != null) {
                OnDownloadListener l = listenerRef.get();
                l.onComplete(downloadInfo, task.getId());
            }
            try {
                onDownloadComplete(task, taskInfo, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // The throwable goes to the listener unchanged; this class makes no retry of its own.
            LogUtils.d(TAG, "[error] " + this + ":" + task.getId());
            if (listenerRef != null && listenerRef.get() != null) {
                OnDownloadListener l = listenerRef.get();
                l.onError(downloadInfo, task.getId(), e);
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            LogUtils.d(TAG, "[warn] " + this + ":" + task.getId());
        }

        @Override
        protected void started(BaseDownloadTask task) {
            LogUtils.d(TAG, "[started] " + this + ":" + task.getId());
            if (listenerRef != null && listenerRef.get() != null) {
                OnDownloadListener l = listenerRef.get();
                l.onStart(downloadInfo, task.getId());
            }
        }
    }
}
