package com.zeus.user.api;

public interface OnLogoutListener {

    void onLogout();
}
