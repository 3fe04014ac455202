/*
 * A Runnable that, when run, reports a failed order-result query to its callback with code 12005
 * because the order id is null.
 */
package com.zeus.pay.impl.channel;

import com.zeus.core.impl.base.net.RequestCallback;

class QueryNullIdTask implements Runnable {
	final PayManager manager;
	final RequestCallback callback;

	QueryNullIdTask(PayManager manager, RequestCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void run() {
		// With a null callback, run does nothing and no failure is reported.
		if (callback != null) {
			callback.onFailed(12005,
					"[queryOrderResult failed] order id is null");
		}
	}
}
