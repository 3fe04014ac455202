/*
 * Passes a logout request and its listener to the channel plugin; when the manager holds no
 * plugin, nothing happens and this task never calls the listener.
 */
package com.zeus.user.impl.channel;

import com.zeus.user.impl.ifc.OnChannelLogoutListener;

class ChannelLogoutTask implements Runnable {

    final UserServiceManager manager;

    final OnChannelLogoutListener listener;

    ChannelLogoutTask(UserServiceManager manager, OnChannelLogoutListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (manager.userService != null) {
            manager.userService.logout(listener);
        }
    }
}
