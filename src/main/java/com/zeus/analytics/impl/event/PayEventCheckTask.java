/*
 * Timer task that rechecks a stored payment record. It loads one record from the owner's store and
 * parses its JSON into a PayEvent. Only when that event is channel_pay_success does it hand the
 * event back to the owner for a delayed pay request, with a retry callback built from the record
 * and its query count. Any other event name, an empty record or a missing store leaves the task
 * without effect.
 */
package com.zeus.analytics.impl.event;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.analytics.impl.event.store.PayEventInfo;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.log.api.LogUtils;

import java.util.TimerTask;

class PayEventCheckTask extends TimerTask {
    final AnalyticsManager owner;

    PayEventCheckTask(AnalyticsManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.store != null) {
            PayEventInfo payEventInfo = owner.store.getPayEventInfo();
            if (payEventInfo != null) {
                LogUtils.d(AnalyticsManager.TAG, "[PayEventCheckTimer] PayEventModel=" + payEventInfo);
                // Any exception while reading or parsing is caught, and the run ends without
                // posting a request.
                try {
                    int queryCount = payEventInfo.getQueryCount();
                    String eventInfo = payEventInfo.getEventInfo();
                    // Null or empty JSON means there is nothing to replay.
                    if (!TextUtils.isEmpty(eventInfo)) {
                        PayEvent payEvent = JSON.parseObject(eventInfo, PayEvent.class);
                        if (payEvent != null) {
                            String event = payEvent.getPayEvent();
                            if ("channel_pay_success".equals(event)) {
                                owner.postDelayedPay(payEvent, new RetryCallback(this, payEventInfo, queryCount));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
