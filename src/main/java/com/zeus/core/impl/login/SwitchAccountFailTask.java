/*
 * Main-thread task that reports a failed account switch to the pending callback as 304 with the
 * formatted message, then clears the callback.
 */
package com.zeus.core.impl.login;

final class SwitchAccountFailTask implements Runnable {

	final SwitchAccountListener owner;
	final String message;

	SwitchAccountFailTask(SwitchAccountListener owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		if (LoginManager.loginCallback != null) {
			LoginManager.loginCallback.onFailed(304, message);
			LoginManager.loginCallback = null;
		}
	}

}
