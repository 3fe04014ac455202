/*
 * Wraps the caller's callback for the phone-login request. On success it writes the entered phone
 * onto the AuthResult and logs it; on failure it logs the code and message. In both cases it hands
 * delivery to ZeusSDK.runOnMainThread through LoginSuccessRunnable or LoginFailedRunnable.
 */
package com.zeus.user.impl.login;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.log.api.LogUtils;

final class PhoneLoginCallback implements Callback<AuthResult> {
    final String phone;
    final Callback callback;

    PhoneLoginCallback(String phone, Callback callback) {
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AuthResult loginInfo) {
        loginInfo.setPhone(phone);
        LogUtils.d(PhoneLoginHelper.TAG,"[phone login success] " + loginInfo);
        ZeusSDK.getInstance().runOnMainThread(new LoginSuccessRunnable(this, loginInfo));
    }

    @Override
    public void onFailed(int code, String message) {
        LogUtils.e(PhoneLoginHelper.TAG,"[phone login failed] code=" + code + ",msg=" + message);
        ZeusSDK.getInstance().runOnMainThread(new LoginFailedRunnable(this, code, message));
    }
}
