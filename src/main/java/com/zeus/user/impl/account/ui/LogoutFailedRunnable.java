/*
 * Failure step posted by LogoutCallback: closes the callback's loading dialog and shows a failure
 * toast.
 */
package com.zeus.user.impl.account.ui;

import com.zeus.core.impl.utils.ToastUtils;

class LogoutFailedRunnable implements Runnable {

    final LogoutCallback callback;

    LogoutFailedRunnable(LogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.loadingDialog.dismiss();
        ToastUtils.showToast("注销失败！");
    }

}
