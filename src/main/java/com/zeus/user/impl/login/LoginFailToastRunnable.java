/*
 * Runnable that shows the login-failure toast: a fixed prefix followed by the server's message.
 * LoginResultCallback posts it to the main thread.
 */
package com.zeus.user.impl.login;

import com.zeus.core.impl.utils.ToastUtils;

class LoginFailToastRunnable implements Runnable {
    final com.zeus.user.impl.login.LoginResultCallback parent;
    final String message;
    LoginFailToastRunnable(com.zeus.user.impl.login.LoginResultCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }
    @Override
    public void run() {
        ToastUtils.showToast("登陆失败:" + message);
    }
}
