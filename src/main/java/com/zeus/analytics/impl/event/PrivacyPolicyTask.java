/*
 * Passes the privacy policy version string to each registered analytics service; nothing is sent
 * when the owner's service list is null or empty.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

class PrivacyPolicyTask implements Runnable {
    final AnalyticsManager owner;
    final String policyVersion;

    PrivacyPolicyTask(AnalyticsManager owner, String policyVersion) {
        this.owner = owner;
        this.policyVersion = policyVersion;
    }

    @Override
    public void run() {
        if (owner.services != null && owner.services.size() > 0) {
            for (IAnalyticsService s : owner.services) {
                s.privacyPolicyEvent(policyVersion);
            }
        }
    }
}
