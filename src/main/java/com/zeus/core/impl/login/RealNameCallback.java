/*
 * Listener for the channel real-name certification started by AutoLoginCheckCallback. Whether
 * certification fails or succeeds, it requests update info and then runs RealNameHelper's check
 * for the current activity, the same two steps the skip path takes. The reason and type values are
 * not read.
 */
package com.zeus.core.impl.login;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.update.UpdateManager;
import com.zeus.core.impl.realname.RealNameHelper;
import com.zeus.realname.api.OnRealNameCertificationListener;

class RealNameCallback implements OnRealNameCertificationListener {

	final AutoLoginCheckCallback owner;

	RealNameCallback(AutoLoginCheckCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onCertificationFailed(int reason) {
		UpdateManager.requestUpdateInfo(ZeusPlatform.getInstance().getActivity());
		RealNameHelper.checkCertification(ZeusPlatform.getInstance().getActivity());
	}

	@Override
	public void onCertificationSuccess(int type) {
		UpdateManager.requestUpdateInfo(ZeusPlatform.getInstance().getActivity());
		RealNameHelper.checkCertification(ZeusPlatform.getInstance().getActivity());
	}

}
