package com.zeus.pay.impl.ifc;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.ifc.entity.PayInfo;

/**
 * @Desc 渠道支付事件埋点.
 */
public final class ChannelPayAnalytics {

    public static void analytics(PayEvent eventInfo) {
        AnalyticsManager.getInstance().trackPay(eventInfo);
    }

    public static void payAnalytics(String payPlatform, String eventId, PayInfo payInfo, String msg) {
        if (payInfo == null || payInfo.getPayParams() == null) {
            return;
        }
        PayParams params = payInfo.getPayParams();
        PayEvent event = new PayEvent();
        event.setPayPlatform(payPlatform);
        event.setPayEvent(eventId);
        event.setPayScene(params.getPayScene());
        event.setProductCategory(params.getProductCategory());
        event.setProductId(params.getProductId());
        event.setProductName(params.getProductName());
        event.setProductDesc(params.getProductDesc());
        event.setPrice(params.getPrice());
        event.setBuyNum(1);
        event.setZeusOrderId(payInfo.getZeusOrderId());
        event.setGameOrderId(params.getOrderId());
        event.setChannelOrderId("");
        event.setExtraMessage(params.getDeveloperPayload());
        event.setDetail(msg);
        analytics(event);
    }
}
