/*
 * Tracks pause and resume in loginFlag and posts GameResumeTask 500 ms after each resume. That
 * task acts only if no pause has cleared the flag in the meantime.
 */
package com.zeus.core.impl.login;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

final class ResumeListener extends ActivityLifecycleAdapter {

	ResumeListener() {
	}

	@Override
	public void onPause() {
		LoginManager.loginFlag = false;
	}

	@Override
	public void onResume() {
		LoginManager.loginFlag = true;
		ZeusSDK.getInstance().runOnMainThread(new GameResumeTask(this), 500L);
	}

}
