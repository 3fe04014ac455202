/*
 * Forwards a typed game-info message, type and text unchanged, to the channel plugin's
 * sendGameInfo; does nothing when the manager holds no plugin.
 */
package com.zeus.user.impl.channel;

class SendGameInfoTask implements Runnable {

    final UserServiceManager manager;

    final int type;

    final String info;

    SendGameInfoTask(UserServiceManager manager, int type, String info) {
        this.manager = manager;
        this.type = type;
        this.info = info;
    }

    @Override
    public void run() {
        if (manager.userService != null) {
            manager.userService.sendGameInfo(type, info);
        }
    }
}
