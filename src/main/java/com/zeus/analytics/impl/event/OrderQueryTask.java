/*
 * Runnable that looks up the result of the event's order by its Zeus order id through PayManager.
 * The answer goes to an OrderQueryCallback that keeps this task for later reporting.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.pay.impl.channel.PayManager;

class OrderQueryTask implements Runnable {
    final PayEvent payEvent;
    final RequestCallback callback;
    final AnalyticsManager dispatcher;

    OrderQueryTask(AnalyticsManager dispatcher, PayEvent payEvent, RequestCallback callback) {
        this.dispatcher = dispatcher;
        this.payEvent = payEvent;
        this.callback = callback;
    }

    @Override
    public void run() {
        String orderId = payEvent.getZeusOrderId();
        PayManager.getInstance().queryOrderResult(orderId, new OrderQueryCallback(this));
    }
}
