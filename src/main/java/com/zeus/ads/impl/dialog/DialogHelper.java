/*
 * Two ways to show the exception tips dialog: post a DialogLauncher to the SDK main thread, or
 * show ExceptionTipsDialog directly on a given non-null activity.
 */
package com.zeus.ads.impl.dialog;

import android.app.Activity;

import com.zeus.ads.impl.exitdialog.ExceptionTipsDialog;
import com.zeus.core.impl.ZeusSDK;

public final class DialogHelper {
    public static void showDialogOnMainThread() {
        ZeusSDK.getInstance().runOnMainThread(new DialogLauncher());
    }

    public static void showDialog(Activity activity) {
        if (activity != null) {
            new ExceptionTipsDialog(activity).show();
        }
    }
}
