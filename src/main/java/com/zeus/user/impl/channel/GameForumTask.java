/*
 * Asks the channel plugin to open its game forum feature; does nothing when the manager holds no
 * plugin.
 */
package com.zeus.user.impl.channel;

class GameForumTask implements Runnable {

    final UserServiceManager manager;

    GameForumTask(UserServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.userService != null) {
            manager.userService.gameForum();
        }
    }
}
