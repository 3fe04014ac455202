/*
 * Main-thread task used when the phone-login screen is closed during a bind or switch. It reports
 * 304 when switching accounts and 303 when binding, then clears the pending callback.
 */
package com.zeus.core.impl.login;

class LoginCancelTask implements Runnable {

	final PhoneLoginCallback owner;

	LoginCancelTask(PhoneLoginCallback owner) {

		this.owner = owner;
	}

	@Override
	public void run() {
		if (LoginManager.loginCallback != null) {
			LoginManager.loginCallback.onFailed(LoginManager.switchAccount ? 304 : 303,
					LoginManager.switchAccount ? "账号切换取消" : "手机号码绑定取消");
			LoginManager.loginCallback = null;
		}
	}

}
