/*
 * Forwards the ExtraPlayerInfo to the channel plugin's submitPlayerInfo; when the manager holds no
 * plugin, nothing is called and the info is dropped.
 */
package com.zeus.user.impl.channel;

import com.zeus.user.api.entity.ExtraPlayerInfo;

class SubmitPlayerInfoTask implements Runnable {

    final UserServiceManager manager;

    final ExtraPlayerInfo info;

    SubmitPlayerInfoTask(UserServiceManager manager, ExtraPlayerInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public void run() {
        if (manager.userService != null) {
            manager.userService.submitPlayerInfo(info);
        }
    }
}
