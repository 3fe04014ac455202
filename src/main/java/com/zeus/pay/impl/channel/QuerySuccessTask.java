/*
 * Main-thread end of ChannelQueryCallback's success path. It hands the one-order list built from
 * the cache to the game listener, reached through owner.owner, and logs only when a listener
 * exists.
 */
package com.zeus.pay.impl.channel;

import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnQueryPayOrderListener;

import java.util.List;

class QuerySuccessTask implements Runnable {
	final ChannelQueryCallback owner;
	final List list;

	QuerySuccessTask(ChannelQueryCallback owner, List list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void run() {
		OnQueryPayOrderListener queryPayOrderListener = owner.owner.listener;
		if (queryPayOrderListener != null) {
			queryPayOrderListener.onQuerySuccess(list);
			LogUtils.d(PayManager.LOG_TAG, "[onQuerySuccess return] " + list);
		}
	}
}
