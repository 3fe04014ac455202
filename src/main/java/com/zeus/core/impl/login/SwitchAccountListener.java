/*
 * Channel listener for account switching. Success hands the new channel identity to
 * handleChannelLoginSuccess. Failure posts a 304 report to the main thread and clears
 * loginInProgress at once. Unlike ChannelLoginListener, it sends no analytics events and has no
 * refresh fallback.
 */
package com.zeus.core.impl.login;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

final class SwitchAccountListener implements OnChannelLoginListener {

	SwitchAccountListener() {
	}

	@Override
	public void onLoginSuccess(final ChannelUserInfo channelUserInfo) {
		LogUtils.d(LoginManager.TAG, "[账号切换成功] " + channelUserInfo);

		LoginManager.handleChannelLoginSuccess(channelUserInfo.getChannelUserId(), channelUserInfo.getChannelUserName(), channelUserInfo.getChannelExtraInfo());

	}

	@Override
	public void onLoginFailed(int code, String message) {
		String msg = "msg=[账号切换失败，PlatCode=" + code + "，PlatMsg=" + message + "]";
		LogUtils.d(LoginManager.TAG, msg);
		ZeusSDK.getInstance().runOnMainThread(new SwitchAccountFailTask(this, msg));
		// Cleared on the calling thread right after posting, before the posted report runs.
		LoginManager.loginInProgress = false;
	}

}
