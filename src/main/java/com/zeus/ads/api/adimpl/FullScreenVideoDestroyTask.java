/*
 * Destroys the manager's current full-screen video ad and resets its state. The ready flag becomes
 * false and events stop being forwarded. A later show, once loaded again, falls back to a new
 * TestAdPluginAdapter.
 */
package com.zeus.ads.api.adimpl;

/**
 * 销毁FullScreenVideoAd任务
 */
class FullScreenVideoDestroyTask implements Runnable {
    final FullScreenVideoAdManager manager;

    FullScreenVideoDestroyTask(FullScreenVideoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // 释放当前展示的即时FullScreenVideoAd
        if (manager.fullScreenVideoAd != null) {
            manager.fullScreenVideoAd.destroy();
            manager.fullScreenVideoAd = null;
        }
        manager.ready = false;
        manager.adListener = null;
        manager.adPlugin = null;
    }
}
