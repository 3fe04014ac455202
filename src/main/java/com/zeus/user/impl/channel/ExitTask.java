/*
 * Asks the channel plugin to run its exit flow; does nothing when the manager holds no plugin.
 */
package com.zeus.user.impl.channel;

class ExitTask implements Runnable {

    final UserServiceManager manager;

    ExitTask(UserServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.userService != null) {
            manager.userService.exit();
        }
    }
}
