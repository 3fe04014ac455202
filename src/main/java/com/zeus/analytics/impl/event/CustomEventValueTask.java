/*
 * Forwards a custom event to each service in the owner's list, together with a parameter map and
 * an integer value. The map is stored and passed on by reference, so changes the caller makes
 * before the task runs are what the services see.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

import java.util.Map;

class CustomEventValueTask implements Runnable {
    final AnalyticsManager owner;
    final String eventName;
    final Map params;
    final int value;

    CustomEventValueTask(AnalyticsManager owner, String eventName, Map params, int value) {
        this.owner = owner;
        this.eventName = eventName;
        this.params = params;
        this.value = value;
    }

    @Override
    public void run() {
        // The task is skipped entirely when the list is null or empty.
        if (owner.services != null && owner.services.size() > 0) {
            for (IAnalyticsService s : owner.services) {
                s.customEventValue(eventName, params, value);
            }
        }
    }
}
