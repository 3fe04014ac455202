/*
 * Success step posted by LogoutCallback: closes the callback's loading dialog and shows a success
 * toast.
 */
package com.zeus.user.impl.account.ui;

import com.zeus.core.impl.utils.ToastUtils;

class LogoutSuccessRunnable implements Runnable {

    final LogoutCallback callback;

    LogoutSuccessRunnable(LogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.loadingDialog.dismiss();
        ToastUtils.showToast("注销成功！");
    }

}
