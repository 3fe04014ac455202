/*
 * Fails an upload that has no order info, sending code -1 with a fixed message to the given
 * callback on whatever thread runs the task.
 */
package com.zeus.pay.impl.channel;

import com.zeus.core.impl.base.net.RequestCallback;

class UploadNullOrderTask implements Runnable {
	final PayManager manager;
	final RequestCallback callback;

	UploadNullOrderTask(PayManager manager, RequestCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null) {
			callback.onFailed(-1, "[uploadPayOrderInfo failed] order info is null");
		}
	}
}
