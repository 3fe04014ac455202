/*
 * Adapts the guest-authentication result to the app's login listener: a success passes the
 * UserInfo to onLoginSuccess, and a failure passes the code and message to onLoginFailed. Each
 * outcome is logged first under LoginManager's tag, and a null listener is allowed.
 */
package com.zeus.user.impl.callback;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

final class GuestLoginCallback implements Callback<UserInfo> {

    /**
     * May be null; each callback checks it before forwarding.
     */
    final OnLoginListener loginListener;

    GuestLoginCallback(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        LogUtils.d(LoginManager.TAG, "[return guest login success] " + userInfo);
        if (this.loginListener != null) {
            this.loginListener.onLoginSuccess(userInfo);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(LoginManager.TAG, "[return guest login failed] code=" + code + ",msg=" + msg);
        if (this.loginListener != null) {
            this.loginListener.onLoginFailed(code, msg);
        }
    }
}
