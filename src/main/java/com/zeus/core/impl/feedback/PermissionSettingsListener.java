/*
 * Dialog button handler that closes the dialog and then sends the stored activity to the system
 * settings page through PermissionUtils.
 */
package com.zeus.core.impl.feedback;

import android.app.Activity;
import android.content.DialogInterface;

import com.zeus.core.impl.utils.PermissionUtils;

final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    final Activity activity;

    PermissionSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closed first, for any button, before leaving for settings.
        dialog.dismiss();

        // 跳转到系统设置页面
        PermissionUtils.PermissionPageManagement.goToSetting(activity);
    }
}
