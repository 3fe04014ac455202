/*
 * Runnable that opens ZeusAdsDialogActivity with DIALOG_TYPE 101 from the SDK's stored context,
 * and does nothing when that context is null.
 */
package com.zeus.ads.impl.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zeus.ads.impl.api.activity.ZeusAdsDialogActivity;
import com.zeus.core.impl.ZeusSDK;

final class DialogLauncher implements Runnable {
    DialogLauncher() {
    }

    @Override
    public void run() {
        Context activity = ZeusSDK.getInstance().getContext();
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, ZeusAdsDialogActivity.class);
            intent.putExtra("DIALOG_TYPE", 101);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application context.
            if (!(activity instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
        }
    }
}
