package com.zeus.core.impl.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.log.api.LogUtils;

public class PermissionUtils {
    private static final String TAG = "com.zeus.core.impl.utils.PermissionUtils";

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 通知权限未开启时提示，确认后跳转到应用通知设置（ZeusPlatform 反射调用）
     */
    public static void showNotificationPermissionTips() {
        final Activity activity = ZeusPlatform.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null && nm.areNotificationsEnabled()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("通知权限未开启，是否前往设置开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            PermissionPageManagement.goToSetting(activity);
                        }
                    }
                }).show();
    }

    public static class PermissionPageManagement {

        /**
         * 跳转到应用详情设置页
         */
        public static void goToSetting(Activity activity) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            } catch (Exception e) {
                LogUtils.e(TAG, "[goToSetting] ", e);
            }
        }
    }
}
