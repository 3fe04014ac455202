/*
 * Handles the server's reply to a third-party login for the channel user id given at construction.
 * Both outcomes send an analytics event tagged with that id. Success passes the result to
 * handleLoginResult with true. Failure is logged as an error, cached in LoginLogCache and reported
 * through LoginManager.onLoginFailed.
 */
package com.zeus.core.impl.login;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.LoginLogCache;

final class ThirdLoginCallback implements Callback<AuthResult> {

	/**
	 * Used only as the analytics user id, for success and failure alike.
	 */
	final String userId;

	ThirdLoginCallback(String userId) {
		this.userId = userId;
	}

	@Override
	public void onSuccess(AuthResult authResult) {
		LogUtils.d(LoginManager.TAG, "[第三方账号登录认证成功] " + authResult.toJson());

		LoginEvent loginEvent = new LoginEvent();
		loginEvent.setUserId(userId);
		loginEvent.setEvent("third_login_success");
		AnalyticsManager.getInstance().trackLogin(loginEvent);

		// true here, against false in the guest path.
		LoginManager.handleLoginResult(authResult, true);
	}

	@Override
	public void onFailed(int code, String message) {
		String msg = "msg=[第三方账号登录认证失败，请联系技术，PlatCode=" + code + "，PlatMsg=" + message + "]";
		LogUtils.e(LoginManager.TAG, msg);

		LoginEvent loginEvent = new LoginEvent();
		loginEvent.setUserId(userId);
		loginEvent.setEvent("third_login_failed");
		loginEvent.setDetail(msg);
		AnalyticsManager.getInstance().trackLogin(loginEvent);
		LoginLogCache.addEntry(msg);

		LoginManager.onLoginFailed(code, message);
	}

}
