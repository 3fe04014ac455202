/*
 * Runnable that opens ZeusDialogActivity with dialog type 104 from the SDK context, unless that
 * context is null or RealNameManager.dialogShown is already set.
 */
package com.zeus.realname.impl.certification;

import android.content.Context;
import android.content.Intent;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.activity.ZeusDialogActivity;

final class StartDialogRunnable implements Runnable {

    @Override
    public void run() {

        Context context = ZeusSDK.getInstance().getContext();
        if (context != null && !RealNameManager.dialogShown) {
            Intent intent = new Intent();
            intent.setClass(context, ZeusDialogActivity.class);
            intent.putExtra("DIALOG_TYPE", 104);
            // Android requires NEW_TASK when an activity is started from a Context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
