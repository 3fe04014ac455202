/*
 * Stores the user's level and notifies each registered analytics service of it. It updates the
 * existing user record, or inserts a new record holding only the level when none exists yet.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.event.store.UserTotalInfo;
import com.zeus.analytics.impl.ifc.IAnalyticsService;

class UserLevelRunnable implements Runnable {
    final int level;
    final AnalyticsManager dispatcher;

    UserLevelRunnable(AnalyticsManager dispatcher, int level) {
        this.dispatcher = dispatcher;
        this.level = level;
    }

    @Override
    public void run() {
        // store is used without a null check, so it must be set before this runs.
        UserTotalInfo userInfo = dispatcher.store.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserTotalInfo();
            userInfo.setUserLv(level);
            dispatcher.store.insertUserInfo(userInfo);
        } else {
            userInfo.setUserLv(level);
            dispatcher.store.updateUserInfo(userInfo);
        }

        if (dispatcher.services != null && dispatcher.services.size() > 0) {
            for (IAnalyticsService service : dispatcher.services) {
                service.onUserLv(level);
            }
        }
    }
}
