/*
 * Asks the channel plugin to run its game update feature; does nothing when the manager holds no
 * plugin.
 */
package com.zeus.user.impl.channel;

class GameUpdateTask implements Runnable {

    final UserServiceManager manager;

    GameUpdateTask(UserServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.userService != null) {
            manager.userService.gameUpdate();
        }
    }
}
