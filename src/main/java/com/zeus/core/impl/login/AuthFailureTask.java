/*
 * Reports an authorization failure to the pending login callback as code 201, folding the original
 * code and message into the text, then clears the callback so it fires once.
 */
package com.zeus.core.impl.login;

final class AuthFailureTask implements Runnable {

	final int code;
	final String message;

	AuthFailureTask(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		if (LoginManager.loginCallback != null) {
			LoginManager.loginCallback.onFailed(201, "code=" + code + ",msg=" + message);
			LoginManager.loginCallback = null;
		}
	}

}
