/*
 * Reports props consumption to every registered service, as an event name with a category and a
 * list of props.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

import java.util.List;

class PropsConsumeTask implements Runnable {
    final AnalyticsManager owner;
    final String eventName;
    final String category;
    final List props;

    PropsConsumeTask(AnalyticsManager owner, String eventName, String category, List props) {
        this.owner = owner;
        this.eventName = eventName;
        this.category = category;
        this.props = props;
    }

    @Override
    public void run() {
        // The raw, untyped List is passed untouched, so every service gets the same instance; a
        // null or empty service list sends nothing.
        if (owner.services != null && owner.services.size() > 0) {
            for (IAnalyticsService s : owner.services) {
                s.propsConsume(eventName, category, props);
            }
        }
    }
}
