/*
 * Forwards a game-recommendation request and its callback to the channel plugin; with no plugin
 * set, nothing runs and this task never invokes the callback.
 */
package com.zeus.user.impl.channel;

import com.zeus.user.impl.ifc.OnGameRecommendCallback;

class GameRecommendTask implements Runnable {

    final UserServiceManager manager;

    final OnGameRecommendCallback callback;

    GameRecommendTask(UserServiceManager manager, OnGameRecommendCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (manager.userService != null) {
            manager.userService.gameRecommend(callback);
        }
    }
}
