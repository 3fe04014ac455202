/*
 * Receives the channel's answer to a pay-order query and routes it. A non-empty list goes to
 * ChannelResultTask to be filtered against the order cache, and a null or empty list ends in
 * QueryEmptyTask. On failure it falls back to the latest purchased local order and queries it
 * again by Zeus order id through ChannelQueryCallback. Only when there is no such order is the
 * failure reported through ChannelQueryFailTask. The tasks read the game listener from this
 * object.
 */
package com.zeus.pay.impl.channel;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.impl.channel.cache.OrderCacheStore;
import com.zeus.pay.impl.order.cache.PayOrderCacheModel;
import com.zeus.pay.impl.ifc.OnQueryPayOrderInfoListener;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;

import java.util.List;

 class QueryOrderInfoListener implements OnQueryPayOrderInfoListener {
	final PayManager manager;
	final OnQueryPayOrderListener listener;

	QueryOrderInfoListener(PayManager manager, OnQueryPayOrderListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onQueryFailed(int code, String message) {
		LogUtils.w(PayManager.LOG_TAG, "[onQueryFailed] code=" + code + ",msg=" + message);
		//查询订单已经支付成功的本地记录
		PayOrderCacheModel latestSucceed = OrderCacheStore.getInstance().queryLatestPurchased();
		if (latestSucceed != null) {
			//根据ZeusOrderId查询渠道订单信息
			PayManager.getInstance().queryOrderResult(latestSucceed.getZeusOrderId(), new ChannelQueryCallback(this, latestSucceed));
		} else {
			//请求渠道支付状态失败
			ChannelQueryFailTask task = new ChannelQueryFailTask(this, code, message);
			ZeusSDK.getInstance().runOnMainThread(task);
		}
	}

	@Override
	public void onQuerySuccess(List<ChannelPayResult> results) {
		LogUtils.d(PayManager.LOG_TAG, "[onQuerySuccess] " + results);
		if (results != null && results.size() > 0) {
			ChannelResultTask task = new ChannelResultTask(this, results);
			ZeusSDK.getInstance().post(task);
		} else {
			QueryEmptyTask task = new QueryEmptyTask(this);
			ZeusSDK.getInstance().runOnMainThread(task);
		}
	}
}
