/*
 * Fails a query with code -4 and a network-unavailable message, calling the given callback
 * directly on whatever thread runs the task; ChannelQueryCallback keeps its cached order for this
 * code.
 */
package com.zeus.pay.impl.channel;

import com.zeus.core.impl.base.net.RequestCallback;

class QueryNetworkTask implements Runnable {
	final PayManager manager;
	final RequestCallback callback;

	QueryNetworkTask(PayManager manager, RequestCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null) {
			callback.onFailed(-4, "[queryOrderResult failed] network unavailable");
		}
	}
}
