/*
 * Runs after a pay request fails. It stores the current pay event as JSON with a query count of 1
 * for later rechecking, then renames the event to zeus_check_failed and sends it to every
 * registered service.
 */
package com.zeus.analytics.impl.event;

import com.alibaba.fastjson.JSON;
import com.zeus.analytics.impl.event.store.PayEventInfo;
import com.zeus.analytics.impl.ifc.IAnalyticsService;

class PayFailedRetryTask implements Runnable {
    final PayRequestCallback holder;

    PayFailedRetryTask(PayRequestCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.owner.dispatcher.store != null) {
            PayEventInfo payEventInfo = new PayEventInfo();
            // Serialization happens before the rename below, so the stored record keeps the
            // event's earlier name. This matters because the recheck task only replays records
            // whose name is channel_pay_success.
            payEventInfo.setEventInfo(JSON.toJSONString(holder.owner.payEvent));
            payEventInfo.setQueryCount(1);
            holder.owner.dispatcher.store.insertPayEventInfo(payEventInfo);
        }

        // This changes the pay event object held by the runnable itself; nothing is copied first.
        holder.owner.payEvent.setPayEvent("zeus_check_failed");
        if (holder.owner.dispatcher.services != null && holder.owner.dispatcher.services.size() > 0) {
            for (IAnalyticsService s : holder.owner.dispatcher.services) {
                s.payEvent(holder.owner.payEvent);
            }
        }
    }
}
