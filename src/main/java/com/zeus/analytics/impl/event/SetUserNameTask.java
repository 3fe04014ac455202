package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.event.store.UserInfo2;

class SetUserNameTask implements Runnable {
    final AnalyticsManager owner;
    final String value;

    SetUserNameTask(AnalyticsManager owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        UserInfo2 userInfo = owner.store.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo2();
            userInfo.setUserStage(value);
            owner.store.insertUserInfo(userInfo);
        } else {
            userInfo.setUserStage(value);
            owner.store.updateUserInfo(userInfo);
        }
    }
}
