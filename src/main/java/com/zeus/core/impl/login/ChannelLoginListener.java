/*
 * Receives the channel SDK's login outcome, records an analytics login event for every outcome,
 * and on success hands the channel identity to LoginManager. A failure takes one of three paths: a
 * cancellation report for an authorized user who was binding or switching, a retry with the cached
 * third-party session when the channel reports 301, or a plain failure report.
 */
package com.zeus.core.impl.login;

import android.text.TextUtils;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

import android.content.Context;

final class ChannelLoginListener implements OnChannelLoginListener {

	ChannelLoginListener() {
	}

	@Override
	public void onLoginSuccess(final ChannelUserInfo channelUserInfo) {

		LogUtils.d(LoginManager.TAG, "[渠道账号登录成功] " + channelUserInfo);

		LoginEvent loginEvent = new LoginEvent();
		loginEvent.setUserId(channelUserInfo.getChannelUserId());
		loginEvent.setEvent("login_channel_success");
		loginEvent.setDetail(channelUserInfo.toString());
		AnalyticsManager.getInstance().trackLogin(loginEvent);

		LoginManager.handleChannelLoginSuccess(channelUserInfo.getChannelUserId(), channelUserInfo.getChannelUserName(), channelUserInfo.getChannelExtraInfo());

	}

	@Override
	public void onLoginFailed(int code, String message) {

		String msg = "msg=[渠道账号登录失败，PlatCode=" + code + "，PlatMsg=" + message + "]";

		LogUtils.d(LoginManager.TAG, msg);

		LoginEvent loginEvent = new LoginEvent();
		// A failed channel login has no user id, so the event carries an empty one.
		loginEvent.setUserId("");
		loginEvent.setEvent("login_channel_failed");
		loginEvent.setDetail(msg);
		AnalyticsManager.getInstance().trackLogin(loginEvent);

		// For an authorized user who was binding or switching, the failure is reported on the main
		// thread as a cancellation (303 or 304), and loginInProgress is cleared right away on this
		// thread.
		if (LoginManager.isAuth() && (LoginManager.bindAccount || LoginManager.switchAccount)) {
			ZeusSDK.getInstance().runOnMainThread(new ChannelLoginCancelTask(this));
			LoginManager.loginInProgress = false;
		} else if (code == 301) {
			Context context = ZeusSDK.getInstance().getContext();

			AuthResult session = LoginStorage.getThirdLogin(context);

			String refreshToken = LoginStorage.getRefreshToken(context);

			// Both the cached session and a non-empty refresh token are needed. getRefreshToken
			// returns an empty string when there is no context or no saved token, and that case
			// goes to handleFailure.
			if (session != null && !TextUtils.isEmpty(refreshToken)) {
				LoginManager.refreshToken(refreshToken, session, true, false);
			} else {
				LoginManager.handleFailure(code, message, msg);
			}
		} else {
			LoginManager.handleFailure(code, message, msg);
		}

	}

}
