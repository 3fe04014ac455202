/*
 * Runnable for the main account login: when run, it passes the activity and login listener
 * captured at construction to the callback-package LoginManager.login, so the login can be queued
 * and started later.
 */
package com.zeus.user.impl;

import android.app.Activity;

import com.zeus.user.api.OnLoginListener;
import com.zeus.user.impl.callback.LoginManager;

/**
 * 主账号登录任务
 *
 */
class LoginWithActivityTask implements Runnable {

    final ZeusUserImpl userImpl;

    final Activity activity;

    final OnLoginListener listener;

    LoginWithActivityTask(ZeusUserImpl userImpl, Activity activity, OnLoginListener listener) {
        this.userImpl = userImpl;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        LoginManager.login(activity, listener);
    }
}
