/*
 * Drives in-app updates. requestUpdateInfo queries the server through ZeusApi with an
 * UpdateCheckCallback, which calls handleUpdateInfo. That method filters by version, package and
 * signature, rewrites the description and posts a ShowUpdateTask to the main thread. The dialog's
 * click listener then either opens a store for channels in marketChannels or downloads the APK.
 * During the download, UpdateDownloadListener shows a ProgressDialog and signals the end through
 * UpdateEndListener. downloadListener is shared static state, replaced on each download click.
 */
package com.zeus.core.impl.update;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UpdateManager {

    static final String TAG = "com.zeus.core.impl.a.n.j";

    /**
     * Channel names whose updates go through the app store instead of an in-SDK download;
     * List.contains matches them exactly and case-sensitively.
     */
    static List<String> marketChannels = new ArrayList<>();

    static UpdateDownloadListener downloadListener;

    static {
        marketChannels.clear();

        marketChannels.add("oppo");
        marketChannels.add("opposerving");
        marketChannels.add("oppofree");
        marketChannels.add("oppoapp");

        marketChannels.add("huawei");
        marketChannels.add("huaweiapp");

        marketChannels.add("vivo");
        marketChannels.add("vivoserving");
        marketChannels.add("vivoapp");
        marketChannels.add("vivoonline");
        marketChannels.add("vivofree");

        marketChannels.add("xiaomi");
        marketChannels.add("mifree");
        marketChannels.add("miofficial");

        marketChannels.add("jinli");
        marketChannels.add("jinlionline");

        marketChannels.add("meizu");
        marketChannels.add("meizusingle");

        marketChannels.add("uc");
        marketChannels.add("ucsingle");

        marketChannels.add("ysdk");

        marketChannels.add("lenovosingle");

        marketChannels.add("baidu");
        marketChannels.add("baidusingle");

        marketChannels.add("qihoo");
        marketChannels.add("qihoosingle");

        marketChannels.add("samsung");
        marketChannels.add("samsungonline");

        marketChannels.add("nubia");
        marketChannels.add("nubiasingle");

        marketChannels.add("meitu");

        marketChannels.add("dushulang");

        marketChannels.add("bubugao");

        marketChannels.add("taptap");

        marketChannels.add("chuizi");

    }

    public static void requestUpdateInfo(Activity activity) {
        if (activity != null) {
            // A null activity does nothing; the response arrives in UpdateCheckCallback.onSuccess
            // or onFailed.
            ZeusApi.checkVersionUpdate(new UpdateCheckCallback(activity));
        }
    }

    public static void showUpdateDialog(Activity activity, UpdateInfo updateInfo, UpdateEndListener listener) {
        String packageName = updateInfo.getPackageName();
        String appKey = updateInfo.getAppKey();
        String appName = updateInfo.getAppName();
        String downloadUrl = updateInfo.getDownloadUrl();
        String updateDesc = updateInfo.getUpdateDesc();
        boolean forceUpgrade = updateInfo.isForceUpgrade();
        String apkMd5 = updateInfo.getApkMd5();

        UpdateDialogConfig config = new UpdateDialogConfig(activity, forceUpgrade, updateDesc, listener,
                appKey, appName, packageName, downloadUrl, apkMd5);

        // The config object itself is the task given to runOnMainThread; only seven UpdateInfo
        // fields are copied into it, not the version, signature or size.
        ZeusSDK.getInstance().runOnMainThread(config);
    }

    private static void postShowUpdate(UpdateInfo updateInfo) {
        ZeusSDK.getInstance().runOnMainThread(new ShowUpdateTask(updateInfo));
    }

    static void handleUpdateInfo(Activity activity, UpdateInfo updateInfo) {
        if (activity != null && updateInfo != null) {

            int versionCode = ZeusSDK.getInstance().getAppVersionCode();
            // Only strictly newer versions pass; for example, installed 12 and offered 12 returns
            // here.
            if (updateInfo.getVersionCode() <= versionCode) {
                return;
            }

            // 避免包不对弹出更新
            String packageName = updateInfo.getPackageName();
            if (TextUtils.isEmpty(packageName) || !packageName.equals(activity.getPackageName())) {
                return;
            }
            // 签名校验，两边签名都存在且不相同时不执行更新
            String signSHA1 = AppUtils.getSign(activity);
            String checkSign = updateInfo.getApkSign();
            // The update is dropped only when both signatures exist and differ; if either side is
            // empty, the check passes.
            if (!TextUtils.isEmpty(signSHA1) && !TextUtils.isEmpty(checkSign) && !checkSign.equalsIgnoreCase(signSHA1)) {
                return;
            }

            String appKey = updateInfo.getAppKey();
            String appName = updateInfo.getAppName();
            String downloadUrl = updateInfo.getDownloadUrl();
            String desc = updateInfo.getUpdateDesc();
            String vname = updateInfo.getVersionName();
            long fileSize = updateInfo.getFileSize();
            // Converts bytes to MB and formats with two decimals in the default locale; for
            // example, 15728640 gives "15.00", and some locales print a comma instead of a dot.
            double size = fileSize / 1024.0 / 1024;
            // Modifies the passed object in place, putting the header before the original server
            // description.
            updateInfo.setUpdateDesc("应用：" + appName + "\n版本：" + vname + "\n大小：" + String.format(Locale.getDefault(), "%.2f", size) + " MB\n\n详情：\n"+desc);

            // Without appKey, appName or downloadUrl, nothing is shown.
            if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(downloadUrl)) {
                // 移动到主线程中执行
                postShowUpdate(updateInfo);
            }
        }
    }


    /**
     * Tied to one download. It shows a non-cancelable ProgressDialog on start, updates it with MB
     * figures and a percentage, and closes it on pause, error or completion. Only on completion
     * does it call endListener, and then only once.
     */
    static class UpdateDownloadListener implements OnDownloadListener {

        /**
         * Held weakly so a pending download does not keep the Activity alive; onStart checks that
         * it still exists and is not destroyed before building a dialog.
         */
        private WeakReference<Activity> activityRef;
        private ProgressDialog progressDialog;

        private UpdateEndListener endListener;

        public UpdateDownloadListener(Activity activity, UpdateEndListener endListener) {
            this.activityRef = new WeakReference<>(activity);
            this.endListener = endListener;
        }

        @Override
        public void onStart(ApkDownloadInfo apkDownloadInfo, int contentLength) {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isDestroyed()) {
                // An existing dialog is reused if onStart fires again before it is cleared.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog.Builder(activityRef.get())
                            .setCancelable(false)
                            .build();
                }
                progressDialog.show();
                progressDialog.updateProgress("开始下载...", 0);
            }
        }

        @Override
        public void onProgress(ApkDownloadInfo apkDownloadInfo, int contentLength, int soFarByte, int totalByte) {
            String totalSize = String.format(Locale.getDefault(), "%.2f", totalByte / 1024.0 / 1024);
            String soFarSize = String.format(Locale.getDefault(), "%.2f", soFarByte / 1024.0 / 1024);
            String tips = String.format(Locale.getDefault(), "正在下载...总大小：%sM，已完成：%sM", totalSize, soFarSize);
            if (progressDialog != null) {
                // The percentage is computed in float; for example, 3 of 12 MB gives 25. A
                // totalByte of 0 gives infinity or NaN, which the int cast turns into
                // Integer.MAX_VALUE or 0, and setProgress clamps it to the 0..100 range.
                progressDialog.updateProgress(tips, (int) (soFarByte * 1.0f / (totalByte * 1.0f) * 100));
            }
        }

        @Override
        public void onComplete(ApkDownloadInfo apkDownloadInfo, int contentLength) {

            // The dialog is dismissed only if it is showing; endListener is cleared after its call
            // so a repeated completion does not notify twice.
            Dialog dialog = progressDialog;
            if (dialog != null && dialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog.cancel();
                progressDialog = null;
            }

            if (endListener != null) {
                endListener.OnUpdateEnd();
                endListener = null;
            }
        }

        @Override
        public void onFailed(ApkDownloadInfo apkDownloadInfo, String errMsg) {

        }

        @Override
        public void onPause(ApkDownloadInfo apkDownloadInfo, int contentLength, int soFarByte, int totalByte) {
            // Pause and error close only the progress dialog and never call endListener, so the
            // update dialog remains open.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
                progressDialog = null;
            }
        }

        @Override
        public void onError(ApkDownloadInfo apkDownloadInfo, int contentLength, Throwable t) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
                progressDialog = null;
            }
        }
    }

    /**
     * Signals the end of an update flow; UpdateClickListener and UpdateDialogDismisser call it
     * after a store launch or completed download when the update is not forced.
     */
    public interface UpdateEndListener {
        void OnUpdateEnd();
    }
}
