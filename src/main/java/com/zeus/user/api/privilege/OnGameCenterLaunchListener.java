package com.zeus.user.api.privilege;

public interface OnGameCenterLaunchListener {

    void onGameCenterLaunch(boolean privilege);

    void onNormalLaunch();
}
