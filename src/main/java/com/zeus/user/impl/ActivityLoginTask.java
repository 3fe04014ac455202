/*
 * Runnable that starts account binding: when run, it passes the activity and login listener
 * captured at construction to the callback-package LoginManager.bindAccount, so the binding can be
 * queued and started later.
 */
package com.zeus.user.impl;

import android.app.Activity;

import com.zeus.user.api.OnLoginListener;
import com.zeus.user.impl.callback.LoginManager;

/**
 * 绑定账号任务
 *
 */
class ActivityLoginTask implements Runnable {

    final ZeusUserImpl userImpl;

    final Activity activity;

    final OnLoginListener listener;

    ActivityLoginTask(ZeusUserImpl userImpl, Activity activity, OnLoginListener listener) {
        this.userImpl = userImpl;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        LoginManager.bindAccount(activity, listener);
    }
}
