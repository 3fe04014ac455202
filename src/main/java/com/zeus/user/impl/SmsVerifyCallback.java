/*
 * Adapts the network callback of an SMS verification-code request to OnSMSVerifyCodeListener; the
 * success payload is ignored.
 */
package com.zeus.user.impl;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.user.api.OnSMSVerifyCodeListener;

class SmsVerifyCallback implements Callback<String> {

    final ZeusUserImpl userImpl;

    final OnSMSVerifyCodeListener listener;

    SmsVerifyCallback(ZeusUserImpl userImpl, OnSMSVerifyCodeListener listener) {
        this.userImpl = userImpl;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String msg) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        // Whatever code and message arrive, the listener receives code 201 and a fixed message.
        if (listener != null) {
            listener.onFailed(201, "获取验证码失败");
        }
    }
}
