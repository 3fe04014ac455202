/*
 * Handles the four outcomes of the phone-login dialog. Each one first clears phoneLoginShown and
 * finishes the hosting activity. A close reports a cancellation only for an authorized user who is
 * binding or switching. A phone login saves PHONE as the auth type before handleLoginResult. A
 * channel identity goes to handleChannelLoginSuccess, and the guest choice starts a guest login.
 */
package com.zeus.core.impl.login;

import android.app.Activity;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.account.model.LoginType;
import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.login.PhoneLoginDialog;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

final class PhoneLoginCallback implements PhoneLoginDialog.PhoneLoginListener {

    /**
     * Activity hosting the dialog. When it is null, nothing is finished.
     */
    final Activity activity;

    PhoneLoginCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // Cleared first so GameResumeTask no longer reopens the auth dialog and PhoneLoginLauncher
        // can start the screen again.
        LoginManager.phoneLoginShown = false;

        if (activity != null) {
            activity.finish();
        }

        LogUtils.w(LoginManager.TAG, "[phone login cancel] ");
        AnalyticsManager.getInstance().trackCustomEvent("phone_login_cancel");

        // A plain close without a bind or switch produces no callback and leaves loginInProgress
        // set.
        if (LoginManager.isAuth() && (LoginManager.bindAccount || LoginManager.switchAccount)) {
            ZeusSDK.getInstance().runOnMainThread(new LoginCancelTask(this));
            LoginManager.loginInProgress = false;
        }
    }

    @Override
    public void onLoginSuccess(final AuthResult userInfo) {
        LoginManager.phoneLoginShown = false;

        if (activity != null) {
            activity.finish();
        }

        // 保存用户验证的类型
        LoginStorage.saveAuthType(ZeusSDK.getInstance().getContext(), LoginType.PHONE);

        AnalyticsManager.getInstance().trackCustomEvent("phone_login_success");
        // Passes true, as ThirdLoginCallback does; the guest path passes false.
        LoginManager.handleLoginResult(userInfo, true);
    }

    @Override
    public void onUserInfo(final ChannelUserInfo channelUserInfo) {
        LoginManager.phoneLoginShown = false;

        if (activity != null) {
            activity.finish();
        }

        // Goes through the same path as a channel login success in ChannelLoginListener, but
        // without an analytics event.
        LoginManager.handleChannelLoginSuccess(channelUserInfo.getChannelUserId(), channelUserInfo.getChannelUserName(), channelUserInfo.getChannelExtraInfo());
    }

    @Override
    public void onGuestLogin() {
        LoginManager.phoneLoginShown = false;

        if (activity != null) {
            activity.finish();
        }

        // 游客登录
        LoginManager.loginAsGuest();
    }

}
