/*
 * Relays a login event to all registered services, first updating the owner's user id when the
 * event name is login_success.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;

class LoginEventTask implements Runnable {
    final AnalyticsManager owner;
    final LoginEvent loginEvent;

    LoginEventTask(AnalyticsManager owner, LoginEvent loginEvent) {
        this.owner = owner;
        this.loginEvent = loginEvent;
    }

    @Override
    public void run() {
        // The comparison ignores case, so "LOGIN_SUCCESS" also updates the id. It runs before the
        // loop, so the id change comes before every service call.
        if ("login_success".equalsIgnoreCase(loginEvent.getEvent())) {
            owner.updateUserId(loginEvent.getUserId());
        }

        if (owner.services != null && owner.services.size() > 0) {
            for (IAnalyticsService s : owner.services) {
                s.loginEvent(loginEvent);
            }
        }
    }
}
