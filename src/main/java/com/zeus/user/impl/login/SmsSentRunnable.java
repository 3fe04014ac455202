/*
 * Shows a code-sent toast, then hands the string it was built with to the wrapped SMS callback's
 * onSuccess, skipping that call when the callback is null.
 */
package com.zeus.user.impl.login;

import com.zeus.core.impl.utils.ToastUtils;

class SmsSentRunnable implements Runnable {
    final SmsCodeCallback owner;
    final String code;

    SmsSentRunnable(SmsCodeCallback owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        ToastUtils.showToast("验证码已发送");
        if (owner.callback != null) {
            owner.callback.onSuccess(code);
        }
    }
}
