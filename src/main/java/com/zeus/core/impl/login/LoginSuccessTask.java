/*
 * Main-thread task that passes the logged-in user to the pending login callback, then clears the
 * callback. Later results therefore find no callback and report nothing.
 */
package com.zeus.core.impl.login;

import com.zeus.user.api.entity.UserInfo;

final class LoginSuccessTask implements Runnable {

    final UserInfo userInfo;

    LoginSuccessTask(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        if (LoginManager.loginCallback != null) {
            LoginManager.loginCallback.onSuccess(userInfo);
            LoginManager.loginCallback = null;
        }
    }

}
