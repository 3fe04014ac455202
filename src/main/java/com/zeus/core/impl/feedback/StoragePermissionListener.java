/*
 * Dialog button handler that closes the dialog, parks the pick callback in ImagePicker's static
 * pendingCallback, then asks the stored activity for write-storage permission under request code
 * 20220901.
 */
package com.zeus.core.impl.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import com.zeus.core.impl.utils.PermissionUtils;

final class StoragePermissionListener implements DialogInterface.OnClickListener {
    final ImagePicker.PickCallback callback;
    final Activity activity;

    StoragePermissionListener(ImagePicker.PickCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // 申请权限，这里需要储存回调，等申请结果
        ImagePicker.pendingCallback = callback;
        // The static field holds one callback, so a later click replaces any earlier one still
        // waiting.
        PermissionUtils.requestPermission(activity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                20220901);
    }
}
