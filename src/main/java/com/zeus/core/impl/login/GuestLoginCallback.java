/*
 * Handles the server reply to a guest login. Success is logged, tracked as auto_login_success and
 * passed to handleLoginResult. Failure is logged as an error, tracked with its detail, added to
 * LoginLogCache and reported through LoginManager.onLoginFailed.
 */
package com.zeus.core.impl.login;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.LoginLogCache;

final class GuestLoginCallback implements Callback<AuthResult> {

	GuestLoginCallback() {
	}

	@Override
	public void onSuccess(AuthResult authResult) {

		LogUtils.d(LoginManager.TAG, "[游客登录成功] " + authResult.toJson());

		LoginEvent loginEvent = new LoginEvent();
		// The result's user id is turned into text for the event.
		loginEvent.setUserId(String.valueOf(authResult.getUserId()));
		loginEvent.setEvent("auto_login_success");
		AnalyticsManager.getInstance().trackLogin(loginEvent);

		// Passes false, where the phone and third-party paths pass true.
		LoginManager.handleLoginResult(authResult, false);

	}

	@Override
	public void onFailed(int code, String message) {
		String msg = "msg=[游客登录失败，请联系技术，PlatCode=" + code + "，PlatMsg=" + message + "]";
		LogUtils.e(LoginManager.TAG, msg);

		LoginEvent loginEvent = new LoginEvent();
		loginEvent.setUserId("");
		loginEvent.setEvent("auto_login_failed");
		loginEvent.setDetail(msg);
		AnalyticsManager.getInstance().trackLogin(loginEvent);

		// The same message goes to the analytics detail and to the login log cache.
		LoginLogCache.addEntry(msg);

		LoginManager.onLoginFailed(code, message);

	}

}
