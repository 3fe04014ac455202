/*
 * Deferred follow-up to a phone login, posted by PhoneLoginCallback: it saves PHONE as the auth
 * type, records the AuthResult through the core LoginManager.handleLoginResult with true, then
 * tracks phone_login_success.
 */
package com.zeus.user.impl;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.login.LoginStorage;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.account.model.LoginType;

/**
 * 手机号登录成功任务
 *
 */
class PhoneLoginSuccessTask implements Runnable {

    final PhoneLoginCallback callback;

    /**
     * The result captured when the callback fired; run records exactly this object.
     */
    final AuthResult channelUser;

    PhoneLoginSuccessTask(PhoneLoginCallback callback, AuthResult channelUser) {
        this.callback = callback;
        this.channelUser = channelUser;
    }

    @Override
    public void run() {
        // 记录成功登录的渠道
        LoginStorage.saveAuthType(ZeusSDK.getInstance().getContext(), LoginType.PHONE);
        // 记录登录成功的用户
        LoginManager.handleLoginResult(channelUser, true);
        // 打点
        AnalyticsManager.getInstance().trackCustomEvent("phone_login_success");
    }
}
