/*
 * Dispatches one pay event after filling in a missing timestamp. A channel pay success goes to the
 * manager's delayed path with a callback. Any other event goes straight to every registered
 * analytics service.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.utils.DateUtils;

class PayEventRunnable implements Runnable {
    final PayEvent payEvent;
    final AnalyticsManager dispatcher;

    PayEventRunnable(AnalyticsManager dispatcher, PayEvent payEvent) {
        this.dispatcher = dispatcher;
        this.payEvent = payEvent;
    }

    @Override
    public void run() {
        // A timestamp of zero counts as unset, so the current time is written in before dispatch.
        if (payEvent.getTimestamp() == 0) {
            payEvent.setTimestamp(DateUtils.getCurrentTimeMillis());
        }
        if ("channel_pay_success".equalsIgnoreCase(payEvent.getPayEvent())) {
            dispatcher.postDelayedPay(payEvent, new PayRequestCallback(this));
        } else {
            if (dispatcher.services != null && dispatcher.services.size() > 0) {
                for (IAnalyticsService service : dispatcher.services) {
                    service.payEvent(payEvent);
                }
            }
        }
    }
}
