/*
 * Shows a generic failed-to-get-code toast, then passes the message to the wrapped SMS callback,
 * always with code 201, when that callback is not null.
 */
package com.zeus.user.impl.login;

import com.zeus.core.impl.utils.ToastUtils;

class SmsFailedRunnable implements Runnable {
    final SmsCodeCallback owner;
    final String message;

    SmsFailedRunnable(SmsCodeCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.showToast("获取验证码失败");
        if (owner.callback != null) {
            owner.callback.onFailed(201, message);
        }
    }
}
