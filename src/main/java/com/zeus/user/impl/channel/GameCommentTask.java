/*
 * Asks the channel plugin to open its game comment feature; does nothing when the manager holds no
 * plugin.
 */
package com.zeus.user.impl.channel;

class GameCommentTask implements Runnable {

    final UserServiceManager manager;

    GameCommentTask(UserServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.userService != null) {
            manager.userService.gameComment();
        }
    }
}
