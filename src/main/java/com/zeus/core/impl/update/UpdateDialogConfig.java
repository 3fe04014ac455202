package com.zeus.core.impl.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.zeus.core.impl.ui.dialog.ZeusDefaultDialog;
import com.zeus.log.api.LogUtils;

/**
 * 版本更新弹窗, 强制更新时不可取消
 */
class UpdateDialogConfig implements Runnable {

    final Activity activity;
    final boolean forceUpgrade;
    final String updateDesc;
    final UpdateManager.UpdateEndListener endListener;
    final String appKey;
    final String appName;
    final String packageName;
    final String downloadUrl;
    final String apkMd5;

    UpdateDialogConfig(Activity activity, boolean forceUpgrade, String updateDesc, UpdateManager.UpdateEndListener endListener,
                       String appKey, String appName, String packageName, String downloadUrl, String apkMd5) {
        this.activity = activity;
        this.forceUpgrade = forceUpgrade;
        this.updateDesc = updateDesc;
        this.endListener = endListener;
        this.appKey = appKey;
        this.appName = appName;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
        this.apkMd5 = apkMd5;
    }

    @Override
    public void run() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogUtils.w(UpdateManager.TAG, "[show update dialog] activity is not alive");
            return;
        }
        ZeusDefaultDialog.Builder builder = new ZeusDefaultDialog.Builder(activity)
                .setTitle("版本更新")
                .setMessage(updateDesc)
                .setCancelable(!forceUpgrade)
                .isShowClose(false)
                .setConfirmButton("立即更新", new UpdateClickListener(this));
        if (!forceUpgrade) {
            builder.setCancelButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (endListener != null) {
                        endListener.OnUpdateEnd();
                    }
                }
            });
        }
        Dialog dialog = builder.build();
        if (!forceUpgrade) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (endListener != null) {
                        endListener.OnUpdateEnd();
                    }
                }
            });
        }
        dialog.show();
    }
}
