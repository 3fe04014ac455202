/*
 * Main-thread teardown for RewardVideoAdManager: destroys and drops the current ad, then clears
 * ready, the app listener and the plugin, so the next show creates a new plugin.
 */
package com.zeus.ads.api.adimpl;

class RewardVideoDestroyTask implements Runnable {

    final RewardVideoAdManager manager;

    RewardVideoDestroyTask(RewardVideoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.rewardVideoAd != null) {
            manager.rewardVideoAd.destroy();
            manager.rewardVideoAd = null;
        }
        manager.ready = false;
        manager.listener = null;
        manager.plugin = null;
    }

}
