/*
 * Wraps the caller's RequestCallback for an order upload so both outcomes reach it on the main
 * thread. Success goes through UploadSuccessTask with the raw response; failure goes through
 * UploadFailTask, which drops the original code.
 */
package com.zeus.pay.impl.channel;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;

class UploadCallback implements RequestCallback {
	final PayManager manager;
	final RequestCallback callback;

	UploadCallback(PayManager manager, RequestCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		UploadSuccessTask task = new UploadSuccessTask(this, response);
		ZeusSDK.getInstance().runOnMainThread(task);
	}

	@Override
	public void onFailed(int code, String message) {
		UploadFailTask task = new UploadFailTask(this, message);
		ZeusSDK.getInstance().runOnMainThread(task);
	}
}
