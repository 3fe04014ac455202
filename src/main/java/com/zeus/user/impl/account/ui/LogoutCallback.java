/*
 * Handles the outcome of the request behind the loading dialog. On success it first clears the app
 * data. It then posts a runnable that closes the loading dialog with a success toast, and after a
 * delay of 1000 it posts one that restarts the app from the held activity. On failure it only
 * posts the runnable that closes the loading dialog with a failure toast.
 */
package com.zeus.user.impl.account.ui;

import android.app.Activity;
import android.content.Context;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.ui.dialog.LoadingDialog;
import com.zeus.core.impl.utils.AppUtils;

final class LogoutCallback implements RequestCallback {

    final Context context;
    final LoadingDialog loadingDialog;
    final Activity activity;

    LogoutCallback(Context context, LoadingDialog loadingDialog, Activity activity) {
        this.context = context;
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // 注销成功，清除userData
        AppUtils.clearAppData(context);
        ZeusSDK.getInstance().runOnMainThread(new LogoutSuccessRunnable(this));
        // 重启app
        ZeusSDK.getInstance().runOnMainThread(new RestartAppRunnable(this), 1000);
    }

    @Override
    public void onFailed(int code, String msg) {
        ZeusSDK.getInstance().runOnMainThread(new LogoutFailedRunnable(this));
    }

}
