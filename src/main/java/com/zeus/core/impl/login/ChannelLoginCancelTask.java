/*
 * Main-thread task that tells the pending login callback a channel login was cancelled, then
 * clears the callback. It uses 304 while switching accounts and 303 otherwise.
 */
package com.zeus.core.impl.login;

class ChannelLoginCancelTask implements Runnable {

    final ChannelLoginListener owner;

    ChannelLoginCancelTask(ChannelLoginListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (LoginManager.loginCallback != null) {
            LoginManager.loginCallback.onFailed(LoginManager.switchAccount ? 304 : 303,
                    LoginManager.switchAccount ? "取消账号切换" : "取消账号绑定");
            LoginManager.loginCallback = null;
        }
    }

}
