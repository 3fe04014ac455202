/*
 * Drains the stored pending-download list in one pass, turning each complete entry into a
 * DownloadTaskInfo and starting its download. Entries with an icon URL load that icon
 * asynchronously, and IconLoadCallback starts the download once the load ends. Entries without one
 * get the host app's own icon drawn into a bitmap, and their start is posted to the main thread
 * through StartDownloadRunnable. The stored list is cleared at the end of the pass, without
 * waiting for the asynchronous icon loads.
 */
package com.zeus.download.impl.apk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.callback.HttpClient2;
import com.zeus.core.impl.internal.download.DownloadDbManager;
import com.zeus.core.impl.internal.download.model.PendingDownloadModel;

import java.util.List;

class PendingDownloadRunnable implements Runnable {
    final ApkDownloadManager.NetworkStateReceiver networkReceiver;
    final Context context;

    PendingDownloadRunnable(ApkDownloadManager.NetworkStateReceiver networkReceiver, Context context) {
        this.networkReceiver = networkReceiver;
        this.context = context;
    }

    @Override
    public void run() {
        //从pending中获取任务开始下载
        List<PendingDownloadModel> pendingList = DownloadDbManager.getInstance().queryPendingList();
        if (pendingList != null && pendingList.size() > 0) {
            for (PendingDownloadModel model : pendingList) {
                String appKey = model.getAppKey();
                String appName = model.getAppName();
                String pkgName = model.getPackageName();
                String downloadUrl = model.getDownloadUrl();
                String iconUrl = model.getIconUrl();
                String apkMd5 = model.getApkMd5();
                // An entry missing its key, name, package or download URL is skipped, and the
                // clear below discards it. A blank icon URL or MD5 is still allowed.
                if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appName) || TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(downloadUrl)) {
                    continue;
                }
                final DownloadTaskInfo taskInfo = new DownloadTaskInfo();
                taskInfo.setAppKey(appKey);
                taskInfo.setAppName(appName);
                taskInfo.setPackageName(pkgName);
                taskInfo.setDownloadUrl(downloadUrl);
                taskInfo.setApkMd5(apkMd5);
                if (!TextUtils.isEmpty(iconUrl)) {
                    //下载前获取icon
                    HttpClient2.loadBitmap(iconUrl, new IconLoadCallback(PendingDownloadRunnable.this, taskInfo));
                } else {
                    try {
                        Drawable drawable = context.getPackageManager().getApplicationIcon(context.getPackageName());
                        if (drawable != null) {
                            // Draws the drawable at its intrinsic size. Translucent icons need
                            // ARGB_8888 to keep their alpha, while opaque ones fit in RGB_565.
                            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
                                    .getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config
                                    .ARGB_8888 : Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(bitmap);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            drawable.draw(canvas);
                            taskInfo.setIconBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        // Any error while getting or drawing the app icon only leaves the task
                        // without a bitmap. The download below is still started.
                        e.printStackTrace();
                    }
                    // Posts the start to the main thread instead of running it on the thread that
                    // runs this runnable.
                    ZeusSDK.getInstance().runOnMainThread(new StartDownloadRunnable(PendingDownloadRunnable.this, taskInfo));
                }
            }
            // The list is cleared only after the loop, so skipped entries are dropped as well.
            // Tasks whose icon is still loading already hold their own data.
            DownloadDbManager.getInstance().clearPendingList();
        }
    }
}
