/*
 * Runnable that starts an account switch: when run, it passes the activity and login listener
 * captured at construction to the callback-package LoginManager.switchAccount, so the switch can
 * be queued and started later.
 */
package com.zeus.user.impl;

import android.app.Activity;

import com.zeus.user.api.OnLoginListener;
import com.zeus.user.impl.callback.LoginManager;

/**
 * 切换账号任务
 *
 */
class ActivityUserCenterTask implements Runnable {

    final ZeusUserImpl userImpl;

    final Activity activity;

    final OnLoginListener listener;

    ActivityUserCenterTask(ZeusUserImpl userImpl, Activity activity, OnLoginListener listener) {
        this.userImpl = userImpl;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        LoginManager.switchAccount(activity, listener);
    }
}
