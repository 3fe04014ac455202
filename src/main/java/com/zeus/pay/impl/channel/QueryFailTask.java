/*
 * Main-thread task for a failed single-order query from ChannelQueryCallback. It reaches the game
 * listener through that callback's owner and always sends 12001 with the original code and message
 * in the text.
 */
package com.zeus.pay.impl.channel;

import com.zeus.pay.api.OnQueryPayOrderListener;

class QueryFailTask implements Runnable {
	final ChannelQueryCallback owner;
	final int code;
	final String message;

	QueryFailTask(ChannelQueryCallback owner, int code, String message) {
		this.owner = owner;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		OnQueryPayOrderListener queryPayOrderListener = owner.owner.listener;
		if (queryPayOrderListener != null) {
			queryPayOrderListener.onQueryFailed(12001,
					"code=" + code + ",msg=" + message);
		}
	}
}
