/*
 * Upload callback with no caller to notify: it only logs the response on success, or the code and
 * message on failure, and changes no state.
 */
package com.zeus.pay.impl.channel;

import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

class UploadLogCallback implements RequestCallback {
	final PayManager manager;

	UploadLogCallback(PayManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(String response) {
		LogUtils.d(PayManager.LOG_TAG, "[uploadPayOrderInfo onSuccess] " + response);
	}

	@Override
	public void onFailed(int code, String message) {
		LogUtils.w(PayManager.LOG_TAG, "[uploadPayOrderInfo onFailed] code=" + code + ",msg=" + message);
	}
}
