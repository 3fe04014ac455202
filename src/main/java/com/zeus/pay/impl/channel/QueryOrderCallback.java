/*
 * Wraps the caller's RequestCallback for an order-result query. Each reply is logged, then
 * re-delivered on the main thread through QuerySuccessForwardTask or QueryFailForwardTask.
 */
package com.zeus.pay.impl.channel;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

class QueryOrderCallback implements RequestCallback {
	final PayManager manager;
	final RequestCallback callback;

	QueryOrderCallback(PayManager manager, RequestCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		LogUtils.d(PayManager.LOG_TAG, "[queryOrderResult success] " + response);
		QuerySuccessForwardTask task = new QuerySuccessForwardTask(this, response);
		ZeusSDK.getInstance().runOnMainThread(task);
	}

	@Override
	public void onFailed(int code, String message) {
		// The original failure code appears only in this log; the forward task replaces it with
		// 12005.
		LogUtils.w(PayManager.LOG_TAG, "[queryOrderResult failed] code=" + code + ",msg=" + message);
		QueryFailForwardTask task = new QueryFailForwardTask(this, message);
		ZeusSDK.getInstance().runOnMainThread(task);
	}
}
