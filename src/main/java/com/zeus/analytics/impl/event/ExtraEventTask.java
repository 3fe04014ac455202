/*
 * Dispatches an event with label, value and extra strings to all registered services, after a
 * guard on the name and the label.
 */
package com.zeus.analytics.impl.event;

import android.text.TextUtils;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

class ExtraEventTask implements Runnable {
    final AnalyticsManager owner;
    final String eventName;
    final String label;
    final String value;
    final String extra;

    ExtraEventTask(AnalyticsManager owner, String eventName, String label, String value, String extra) {
        this.owner = owner;
        this.eventName = eventName;
        this.label = label;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Both name and label must be non-empty, and null counts as empty; value and extra are not
        // checked and are forwarded even when null. For example, label "" stops the event while a
        // null value does not.
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(label) && owner.services != null && owner.services.size() > 0) {
            for (IAnalyticsService s : owner.services) {
                s.extraEvent(eventName, label, value, extra);
            }
        }

    }
}
