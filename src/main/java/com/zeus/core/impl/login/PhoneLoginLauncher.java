/*
 * Starts the phone-login activity from the SDK context with FLAG_ACTIVITY_NEW_TASK, which a
 * non-activity context needs. Nothing happens without a context or while phoneLoginShown is set.
 */
package com.zeus.core.impl.login;

import android.content.Context;
import android.content.Intent;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.activity.ZeusPhoneLoginActivity;

final class PhoneLoginLauncher implements Runnable {

	PhoneLoginLauncher() {
	}

	@Override
	public void run() {
		Context context = ZeusSDK.getInstance().getContext();
		if (context != null && !LoginManager.phoneLoginShown) {
			Intent intent = new Intent();
			intent.setClass(context, ZeusPhoneLoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

}
