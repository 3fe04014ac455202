/*
 * Tears down the interstitial manager's state when run: destroys and drops any current ad, then
 * clears readiness, listener and plugin.
 */
package com.zeus.ads.api.adimpl;

/**
 *
 * @Description: 销毁广告任务。
 */
class DestroyInterstitialTask implements Runnable {

    final InterstitialAdManager manager;

    DestroyInterstitialTask(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.interstitialAd != null) {
            manager.interstitialAd.destroy();
            manager.interstitialAd = null;
        }

        manager.ready = false;
        manager.adListener = null;
        // With the plugin cleared, the next show task builds a fresh adapter.
        manager.adPlugin = null;
    }
}
