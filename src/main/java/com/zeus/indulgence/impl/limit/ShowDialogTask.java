/*
 * Opens the pay-limit dialog by starting ZeusDialogActivity with DIALOG_TYPE 103 and the
 * IndulgenceInfo as a Parcelable extra. Nothing happens when there is no SDK context or when
 * realNameDialogShowing is already true.
 */
package com.zeus.indulgence.impl.limit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.activity.ZeusDialogActivity;

final class ShowDialogTask implements Runnable {

    final IndulgenceInfo info;

    ShowDialogTask(IndulgenceInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        Context context = ZeusSDK.getInstance().getContext();
        if (context != null && !IndulgenceController.realNameDialogShowing) {
            Intent dialogIntent = new Intent();
            dialogIntent.setClass(context, ZeusDialogActivity.class);
            dialogIntent.putExtra("DIALOG_TYPE", 103);
            dialogIntent.putExtra("INDULGENCE_INFO", info);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK; without it, Android throws.
            if (!(context instanceof Activity)) {
                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(dialogIntent);
        }
    }
}
