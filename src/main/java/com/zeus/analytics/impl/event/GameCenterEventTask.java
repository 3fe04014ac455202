/*
 * Passes a game-center event name and its parameter map to each registered service, and sends
 * nothing when the owner has no services.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

import java.util.Map;

class GameCenterEventTask implements Runnable {
    final AnalyticsManager owner;
    final String eventName;
    final Map params;

    GameCenterEventTask(AnalyticsManager owner, String eventName, Map params) {
        this.owner = owner;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        // The same map instance is handed unchanged to every service in turn.
        if (owner.services != null && owner.services.size() > 0) {
            for (IAnalyticsService s : owner.services) {
                s.gameCenterEvent(eventName, params);
            }
        }
    }
}
