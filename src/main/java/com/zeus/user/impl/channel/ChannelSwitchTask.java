/*
 * Starts a channel-plugin account switch, routing the result through ChannelSwitchCallback and the
 * manager's loginListener slot; with no plugin the listener fails at once with code 302.
 */
package com.zeus.user.impl.channel;

import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.ifc.OnChannelLoginListener;

class ChannelSwitchTask implements Runnable {

    final UserServiceManager manager;

    final OnChannelLoginListener listener;

    ChannelSwitchTask(UserServiceManager manager, OnChannelLoginListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (manager.userService != null) {
            // Stored before switchAccount runs so the callback can find it; this replaces any
            // listener a pending login left in the slot.
            manager.loginListener = listener;
            LogUtils.d(UserServiceManager.TAG, "[调用渠道账号切换...] ");
            manager.userService.switchAccount(new ChannelSwitchCallback(this));
        } else {
            if (listener != null) {
                listener.onLoginFailed(302, "UserService is null..");
            }
        }
    }
}
