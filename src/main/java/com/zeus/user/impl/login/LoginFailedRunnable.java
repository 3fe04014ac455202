/*
 * Delivers a login failure to the wrapped callback of a PhoneLoginCallback, carrying the code and
 * message, and does nothing when that callback is null.
 */
package com.zeus.user.impl.login;

class LoginFailedRunnable implements Runnable {
    final PhoneLoginCallback owner;
    final int code;
    final String message;

    LoginFailedRunnable(PhoneLoginCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onFailed(code, message);
        }
    }
}
