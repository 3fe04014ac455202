/*
 * Posted by PrivacyPolicyManager.requestPrivacyPolicy. It starts ZeusDialogActivity with the extra
 * DIALOG_TYPE set to 102 and the new-task flag, using the activity captured at construction.
 */
package com.zeus.policy.impl.privacy;

import android.app.Activity;
import android.content.Intent;

import com.zeus.core.impl.base.activity.ZeusDialogActivity;

final class PrivacyDialogLauncher implements Runnable{

    final Activity activity;

    PrivacyDialogLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClass(activity, ZeusDialogActivity.class);
        intent.putExtra("DIALOG_TYPE", 102);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
