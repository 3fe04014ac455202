/*
 * Main-thread end of ChannelResultTask. A non-empty filtered list goes to onQuerySuccess. An empty
 * one, where every result was skipped, becomes onQueryFailed with 12001, the same report
 * QueryEmptyTask gives.
 */
package com.zeus.pay.impl.channel;

import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnQueryPayOrderListener;

import java.util.List;

class QueryResultNotifyTask implements Runnable {
	final ChannelResultTask parent;
	final List list;

	QueryResultNotifyTask(ChannelResultTask parent, List list) {
		this.parent = parent;
		this.list = list;
	}

	@Override
	public void run() {
		if (list.size() > 0) {
			OnQueryPayOrderListener queryPayOrderListener = parent.parent.listener;
			if (queryPayOrderListener != null) {
				queryPayOrderListener.onQuerySuccess(list);
				LogUtils.d(PayManager.LOG_TAG, "[onQuerySuccess return] " + list);
			}
		} else {
			OnQueryPayOrderListener queryPayOrderListener = parent.parent.listener;
			if (queryPayOrderListener != null) {
				queryPayOrderListener.onQueryFailed(12001, "PayOrderInfo is null");
			}
		}
	}
}
