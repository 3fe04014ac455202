/*
 * Forwards a key event name to every analytics service held by the owner; a null or empty service
 * list makes the task a no-op.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

class KeyEventTask implements Runnable {
    final AnalyticsManager owner;
    final String keyName;

    KeyEventTask(AnalyticsManager owner, String keyName) {
        this.owner = owner;
        this.keyName = keyName;
    }

    @Override
    public void run() {
        if (owner.services != null && owner.services.size() > 0) {
            for (IAnalyticsService s : owner.services) {
                s.keyEvent(keyName);
            }
        }
    }
}
