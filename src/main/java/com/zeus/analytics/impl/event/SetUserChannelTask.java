/*
 * Stores the given value in the user max round field of the persisted user totals, inserting a new
 * record that carries only that field when none exists and updating the existing record otherwise.
 * owner.store must be non-null when this runs, since it is used without a check.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.event.store.UserTotalInfo;

class SetUserChannelTask implements Runnable {
    final AnalyticsManager owner;
    final String value;

    SetUserChannelTask(AnalyticsManager owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        UserTotalInfo userInfo = owner.store.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserTotalInfo();
            userInfo.setUserMaxRound(value);
            owner.store.insertUserInfo(userInfo);
        } else {
            userInfo.setUserMaxRound(value);
            owner.store.updateUserInfo(userInfo);
        }
    }
}
