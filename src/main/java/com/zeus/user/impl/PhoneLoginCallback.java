/*
 * Converts a successful phone-login AuthResult into a UserInfo for the caller's listener, then
 * posts PhoneLoginSuccessTask with a 1000 delay to persist and track the login; failures are
 * forwarded unchanged and tracked as phone_login_failed.
 */
package com.zeus.user.impl;

import android.text.TextUtils;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

class PhoneLoginCallback implements Callback<AuthResult> {

    final ZeusUserImpl userImpl;

    final OnLoginListener listener;

    PhoneLoginCallback(ZeusUserImpl userImpl, OnLoginListener listener) {
        this.userImpl = userImpl;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AuthResult channelUser) {
        // 回调给业务登录成功
        UserInfo userInfo = new UserInfo();
        // The app user id from the extend info wins when that info is present; otherwise the
        // result's own user id is used.
        if (channelUser.getExtendInfo() != null) {
            userInfo.setUserId(String.valueOf(channelUser.getExtendInfo().getAppUserId()));
        } else {
            userInfo.setUserId(String.valueOf(channelUser.getUserId()));
        }
        String nickName = channelUser.getNickName();
        // A null or empty nickname falls back to the user name.
        userInfo.setUserName(TextUtils.isEmpty(nickName) ? channelUser.getUserName() : nickName);
        userInfo.setToken(channelUser.getToken());
        userInfo.setDependableUserId(true);
        // The follow-up success task is still scheduled when no listener was given.
        if (listener != null) {
            listener.onLoginSuccess(userInfo);
        }
        // 延迟1秒记录登录成功的数据
        ZeusSDK.getInstance().runOnMainThread(new PhoneLoginSuccessTask(this, channelUser), 1000);
    }

    @Override
    public void onFailed(int code, String msg) {
        if (listener != null) {
            listener.onLoginFailed(code, msg);
        }
        AnalyticsManager.getInstance().trackCustomEvent("phone_login_failed");
    }
}
