/*
 * Handles the result of a token refresh request. On success it copies the new refresh and access
 * tokens into the session, logs the refresh, sends an analytics event and passes the session to
 * LoginManager.handleLoginResult. On failure it logs, sends an event, and then calls one of two
 * LoginManager fallbacks.
 */
package com.zeus.core.impl.login;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.account.model.AuthTokenInfo;
import com.zeus.log.api.LogUtils;

/**
 * token刷新请求的回调
 *
 */
final class TokenRefreshCallback implements Callback<AuthTokenInfo> {

    final AuthResult session;
    final boolean showResult;
    final boolean thirdPartyFailure;

    TokenRefreshCallback(AuthResult session, boolean showResult, boolean thirdPartyFailure) {
        this.session = session;
        this.showResult = showResult;
        this.thirdPartyFailure = thirdPartyFailure;
    }

    @Override
    public void onSuccess(AuthTokenInfo tokenInfo) {
        // The session is updated before handleLoginResult runs, so that call sees the refreshed
        // tokens.
        session.setRefreshToken(tokenInfo.getRefreshToken());
        session.setToken(tokenInfo.getAccessToken());

        LogUtils.d(LoginManager.TAG, "[刷新Token成功] userId=" + session.getUserId());


        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setUserId(String.valueOf(session.getUserId()));
        loginEvent.setEvent("refresh_token_success");
        AnalyticsManager.getInstance().trackLogin(loginEvent);

        LoginManager.handleLoginResult(session, showResult);
    }

    @Override
    public void onFailed(int code, String message) {
        LogUtils.w(LoginManager.TAG, "[刷新Token失败] code=" + code + ",msg=" + message);


        LoginEvent loginEvent = new LoginEvent();
        // The failure event carries an empty user id because the session is not read on this path.
        loginEvent.setUserId("");
        loginEvent.setEvent("refresh_token_failed");
        AnalyticsManager.getInstance().trackLogin(loginEvent);

        // The flag fixed at construction picks the fallback: showAuthDialog when true,
        // channelLogin otherwise.
        if (thirdPartyFailure) {
            LoginManager.showAuthDialog();
        } else {
            LoginManager.channelLogin();
        }
    }

}
