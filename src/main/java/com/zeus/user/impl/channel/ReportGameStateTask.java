/*
 * Forwards an integer game state, unchanged, to the channel plugin's reportGameState; does nothing
 * when the manager holds no plugin.
 */
package com.zeus.user.impl.channel;

class ReportGameStateTask implements Runnable {

    final UserServiceManager manager;

    final int state;

    ReportGameStateTask(UserServiceManager manager, int state) {
        this.manager = manager;
        this.state = state;
    }

    @Override
    public void run() {
        if (manager.userService != null) {
            manager.userService.reportGameState(state);
        }
    }
}
