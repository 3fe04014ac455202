/*
 * Handles the reply to a query for one locally cached, purchased order. On success it ignores the
 * response text and builds a one-item list from the cached order, reports the pay events, marks
 * the order delivered and passes the list to QuerySuccessTask on the main thread; on failure it
 * goes to QueryFailTask.
 */
package com.zeus.pay.impl.channel;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.channel.cache.OrderCacheStore;
import com.zeus.pay.impl.order.cache.PayOrderCacheModel;

import java.util.ArrayList;
import java.util.List;

class ChannelQueryCallback implements RequestCallback {
	final QueryOrderInfoListener owner;
	final PayOrderCacheModel order;

	ChannelQueryCallback(QueryOrderInfoListener owner, PayOrderCacheModel order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public void onSuccess(String response) {
		List<PayOrderInfo> list = new ArrayList<>();
		PayOrderInfo info = new PayOrderInfo();
		info.setOrderId(order.getGameOrderId());
		info.setZeusOrderId(order.getZeusOrderId());
		info.setChannelOrderId(order.getChannelOrderId());
		info.setProductId(order.getProductId());
		info.setProductName(order.getProductName());
		info.setDeveloperPayload(order.getDeveloperPayload());
		list.add(info);
		// 上报埋点
		owner.manager.reportPayEvent("channel_query_success", info, order);
		owner.manager.reportPayEvent("channel_pay_success", info, order);
		// Setting state 0 before saving means ChannelResultTask, which only delivers orders with
		// no cache entry or with state 1, skips this order later.
		order.setPurchaseState(0);
		OrderCacheStore.getInstance().updateOrder(order);
		QuerySuccessTask task = new QuerySuccessTask(this, list);
		ZeusSDK.getInstance().runOnMainThread(task);
	}

	@Override
	public void onFailed(int code, String message) {
		LogUtils.d(PayManager.LOG_TAG, "[queryOrderResult onFailed] ");
		// -4 is the code QueryNetworkTask reports when the network is unavailable; the cached
		// order survives only that case, and any other code deletes it.
		if (code != -4) {
			OrderCacheStore.getInstance().deleteOrder(order);
		}
		QueryFailTask task = new QueryFailTask(this, code, message);
		ZeusSDK.getInstance().runOnMainThread(task);
	}
}
