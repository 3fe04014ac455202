/*
 * Main-thread task that reports a failed channel query with no purchased local order to fall back
 * on. It always sends 12001 and puts the original code and message in the text, e.g.
 * "code=5,msg=timeout".
 */
package com.zeus.pay.impl.channel;

import com.zeus.pay.api.OnQueryPayOrderListener;

class ChannelQueryFailTask implements Runnable {
	final QueryOrderInfoListener owner;
	final int code;
	final String message;

	ChannelQueryFailTask(QueryOrderInfoListener owner, int code, String message) {
		this.owner = owner;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		OnQueryPayOrderListener queryPayOrderListener = owner.listener;
		if (queryPayOrderListener != null) {
			queryPayOrderListener.onQueryFailed(12001,
					"code=" + code + ",msg=" + message);
		}
	}
}
