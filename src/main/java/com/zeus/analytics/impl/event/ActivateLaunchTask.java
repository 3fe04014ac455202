/*
 * Runnable that, when the owner has at least one analytics service, sends the activate event at
 * most once per install and then a launch event to every service; with a null or empty service
 * list it does nothing.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;

class ActivateLaunchTask implements Runnable {
    final AnalyticsManager owner;
    final boolean isUpgrade;
    final int launchCount;

    ActivateLaunchTask(AnalyticsManager owner, boolean isUpgrade, int launchCount) {
        this.owner = owner;
        this.isUpgrade = isUpgrade;
        this.launchCount = launchCount;
    }

    @Override
    public void run() {
        if (owner.services != null && owner.services.size() > 0) {
            // the activate event is sent only once per install
            boolean sendActivate = ZeusCache.getInstance().getBoolean("zeus_core_activate_event");
            if (!sendActivate) {
                // The flag is saved before any service is called, so a later run skips the
                // activate event even if this loop fails part way.
                ZeusCache.getInstance().saveBoolean("zeus_core_activate_event", true);
                for (IAnalyticsService s : owner.services) {
                    s.activateEvent(ZeusSDK.getInstance().getFirstLaunchedTime());
                }
            }
            // Launch events go out on every run, after the activate event when both are sent,
            // carrying the upgrade flag and count given to the constructor.
            for (IAnalyticsService s : owner.services) {
                s.launchEvent(isUpgrade, launchCount);
            }
        }
    }
}
