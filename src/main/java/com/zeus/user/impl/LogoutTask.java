/*
 * Runnable that performs logout: when run, it hands the logout listener captured at construction
 * to the callback-package LoginManager.logout.
 */
package com.zeus.user.impl;

import com.zeus.user.api.OnLogoutListener;
import com.zeus.user.impl.callback.LoginManager;

/**
 * 退出任务
 *
 */
class LogoutTask implements Runnable {

    final ZeusUserImpl userImpl;

    final OnLogoutListener listener;

    LogoutTask(ZeusUserImpl userImpl, OnLogoutListener listener) {
        this.userImpl = userImpl;
        this.listener = listener;
    }

    @Override
    public void run() {
        LoginManager.logout(listener);
    }
}
