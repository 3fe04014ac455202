/*
 * Once permission handling finishes, this either goes straight to the update request and the
 * certification check, or first runs the channel's real-name certification. In the second case a
 * RealNameCallback performs the same two steps when certification ends.
 */
package com.zeus.core.impl.login;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.update.UpdateManager;
import com.zeus.core.impl.permission.PermissionManager;
import com.zeus.core.impl.realname.RealNameHelper;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.realname.impl.certification.RealNameManager;
import com.zeus.user.impl.channel.UserServiceManager;

final class AutoLoginCheckCallback implements PermissionManager.PermissionCallback {

	AutoLoginCheckCallback() {

	}

	@Override
	public void onFinished() {
		// True only when the key is stored and holds false; an absent key gives false, so the
		// channel certification still runs.
		boolean realNameCertificationSwitch = ZeusStorageManager.getInstance().containsKey("real_name_certification_switch")
				&& !ZeusStorageManager.getInstance().getBoolean("real_name_certification_switch");

		// The channel certification is skipped when that flag is set and isYunbu() also holds, or
		// whenever RealNameManager reports a bypass.
		if ((realNameCertificationSwitch && ZeusSDK.getInstance().isYunbu()) || RealNameManager.isBypassCertification()) {
			UpdateManager.requestUpdateInfo(ZeusPlatform.getInstance().getActivity());
			RealNameHelper.checkCertification(ZeusPlatform.getInstance().getActivity());
		} else {
			UserServiceManager.getInstance().realNameCertification(new RealNameCallback(this), true);
		}
	}
}
