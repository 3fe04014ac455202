/*
 * Forwards a named custom event to every analytics service registered on the owning manager, and
 * does nothing when that service list is null or empty.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

class CustomEventTask implements Runnable {
    final AnalyticsManager owner;
    final String eventName;

    CustomEventTask(AnalyticsManager owner, String eventName) {
        this.owner = owner;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        // The null check keeps a manager without a service list from throwing.
        if (owner.services != null && owner.services.size() > 0) {
            for (IAnalyticsService s : owner.services) {
                s.customEvent(eventName);
            }
        }
    }
}
