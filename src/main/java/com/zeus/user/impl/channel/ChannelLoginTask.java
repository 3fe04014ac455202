/*
 * Starts a channel-plugin login, routing the result through ChannelLoginCallback and the manager's
 * loginListener slot; with no plugin the listener fails at once with code 302.
 */
package com.zeus.user.impl.channel;

import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.ifc.OnChannelLoginListener;

class ChannelLoginTask implements Runnable {

    final UserServiceManager manager;

    final OnChannelLoginListener listener;

    ChannelLoginTask(UserServiceManager manager, OnChannelLoginListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (manager.userService != null) {
            // Set before calling the plugin so the callback finds it even if the plugin answers
            // inside login().
            manager.loginListener = listener;
            LogUtils.d(UserServiceManager.TAG, "[调用渠道账号登录...] ");
            manager.userService.login(new ChannelLoginCallback(this));
        } else {
            if (listener != null) {
                listener.onLoginFailed(302, "UserService is null");
            }
        }
    }
}
