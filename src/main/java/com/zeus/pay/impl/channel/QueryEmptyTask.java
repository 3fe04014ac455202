/*
 * Main-thread task for a null or empty channel result list; the game's query listener gets 12001
 * and the text "PayOrderInfo is null".
 */
package com.zeus.pay.impl.channel;

import com.zeus.pay.api.OnQueryPayOrderListener;

class QueryEmptyTask implements Runnable {
	final QueryOrderInfoListener owner;

	QueryEmptyTask(QueryOrderInfoListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		OnQueryPayOrderListener queryPayOrderListener = owner.listener;
		if (queryPayOrderListener != null) {
			queryPayOrderListener.onQueryFailed(12001, "PayOrderInfo is null");
		}
	}
}
