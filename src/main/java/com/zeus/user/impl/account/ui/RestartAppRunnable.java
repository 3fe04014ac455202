/*
 * Restarts the app from the activity held by its LogoutCallback, which posts this with a delay
 * after success.
 */
package com.zeus.user.impl.account.ui;

import com.zeus.core.impl.utils.AppUtils;

class RestartAppRunnable implements Runnable {

    final LogoutCallback callback;

    RestartAppRunnable(LogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppUtils.restartApp(callback.activity);
    }

}
