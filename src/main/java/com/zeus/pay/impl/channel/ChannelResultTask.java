/*
 * Turns the channel's list of paid orders into the results handed to the game, skipping orders the
 * local cache already marks as delivered. QueryOrderInfoListener starts it with ZeusSDK.post. It
 * ends by posting QueryResultNotifyTask to the main thread with the filtered list, which may be
 * empty.
 */
package com.zeus.pay.impl.channel;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.channel.cache.OrderCacheStore;
import com.zeus.pay.impl.order.cache.PayOrderCacheModel;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ChannelResultTask implements Runnable {
	final QueryOrderInfoListener parent;
	/**
	 * Raw list; each element is cast to ChannelPayResult, so any other element type throws
	 * ClassCastException.
	 */
	final List list;

	ChannelResultTask(QueryOrderInfoListener parent, List list) {
		this.parent = parent;
		this.list = list;
	}

	@Override
	public void run() {
		List<PayOrderInfo> infoList = new ArrayList<>();
		ChannelPayResult result;
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			result = (ChannelPayResult) iterator.next();
			PayOrderCacheModel cacheModel = OrderCacheStore.getInstance().queryLatestByZeusOrderId(result.getZeusOrderId());
			// Delivered only when there is no cached record or the latest record has state 1; a
			// record already at 0 is skipped, so repeated queries do not hand over the same order
			// twice.
			if (cacheModel == null || cacheModel.getPurchaseState() == 1) {
				PayOrderInfo info = new PayOrderInfo();
				info.setOrderId(result.getOrderId());
				info.setZeusOrderId(result.getZeusOrderId());
				info.setChannelOrderId(result.getChannelOrderId());
				info.setProductId(result.getProductId());
				info.setProductName(result.getProductName());
				info.setDeveloperPayload(result.getDeveloperPayload());
				infoList.add(info);
				// When no record exists, these reports receive a null cache model.
				parent.manager.reportPayResult(result);
				parent.manager.reportPayEvent("channel_query_success", info, cacheModel);
				parent.manager.reportPayEvent("channel_pay_success", info, cacheModel);
				// Only cached orders are marked 0; an order the cache never saw is reported again
				// each time it appears.
				if (cacheModel != null) {
					cacheModel.setPurchaseState(0);
					OrderCacheStore.getInstance().updateOrder(cacheModel);
				}
			}
		}
		QueryResultNotifyTask task = new QueryResultNotifyTask(this, infoList);
		ZeusSDK.getInstance().runOnMainThread(task);
	}
}
