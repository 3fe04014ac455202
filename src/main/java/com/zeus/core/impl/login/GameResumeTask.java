/*
 * Runs 500 ms after a resume and reopens the auth dialog only when a login is in progress, the
 * phone-login screen is marked shown, AppUtils.isGameActivity() holds and no onPause has cleared
 * loginFlag since.
 */
package com.zeus.core.impl.login;

import com.zeus.core.impl.utils.AppUtils;

class GameResumeTask implements Runnable {

	final ResumeListener owner;

	GameResumeTask(ResumeListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (LoginManager.loginInProgress && LoginManager.phoneLoginShown && AppUtils.isGameActivity() && LoginManager.loginFlag) {
			// The flag is cleared before showAuthDialog, so a second resume does not reopen the
			// dialog again.
			LoginManager.phoneLoginShown = false;
			LoginManager.showAuthDialog();
		}
	}

}
