/*
 * Forwards the leisureGameSubject request to the channel plugin; does nothing when the manager
 * holds no plugin.
 */
package com.zeus.user.impl.channel;

class LeisureGameSubjectTask implements Runnable {

    final UserServiceManager manager;

    LeisureGameSubjectTask(UserServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.userService != null) {
            manager.userService.leisureGameSubject();
        }
    }
}
