/*
 * Runnable that RealNameCertificationCallback posts after a failed certification to reopen the
 * certification screen: it starts ZeusDialogActivity with DIALOG_TYPE 107 from the SDK context.
 * FLAG_ACTIVITY_NEW_TASK is needed because that context need not be an activity; with no context
 * nothing happens.
 */
package com.zeus.indulgence.impl.limit;

import android.content.Context;
import android.content.Intent;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.activity.ZeusDialogActivity;

class RealNameDialogTask implements Runnable {
    final IndulgenceController.RealNameCertificationCallback controller;

    RealNameDialogTask(IndulgenceController.RealNameCertificationCallback controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Context context = ZeusSDK.getInstance().getContext();
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, ZeusDialogActivity.class);
            intent.putExtra("DIALOG_TYPE", 107);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
