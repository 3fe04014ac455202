/*
 * Sends an error event to every registered service, but only when the event carries non-empty info
 * text.
 */
package com.zeus.analytics.impl.event;

import android.text.TextUtils;

import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.analytics.impl.ifc.entity.ErrorEvent;

class ErrorEventTask implements Runnable {
    final AnalyticsManager owner;
    final ErrorEvent errorEvent;

    ErrorEventTask(AnalyticsManager owner, ErrorEvent errorEvent) {
        this.owner = owner;
        this.errorEvent = errorEvent;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty treats null and "" alike, so an error with no info is dropped before
        // any service sees it.
        if (!TextUtils.isEmpty(errorEvent.getInfo())) {
            if (owner.services != null && owner.services.size() > 0) {
                for (IAnalyticsService s : owner.services) {
                    s.errorEvent(errorEvent);
                }
            }
        }
    }
}
