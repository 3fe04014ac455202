/*
 * Hands a finished AuthResult to the wrapped callback of a PhoneLoginCallback when run, and skips
 * delivery if that callback is null.
 */
package com.zeus.user.impl.login;

import com.zeus.core.impl.account.model.AuthResult;

class LoginSuccessRunnable implements Runnable {
    final PhoneLoginCallback owner;
    final AuthResult loginInfo;

    LoginSuccessRunnable(PhoneLoginCallback owner, AuthResult loginInfo) {
        this.owner = owner;
        this.loginInfo = loginInfo;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onSuccess(loginInfo);
        }
    }
}
