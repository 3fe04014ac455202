/*
 * Runnable that releases everything the manager holds for its native ad.
 */
package com.zeus.ads.api.adimpl;

class NativeAdDestroyTask implements Runnable {

    final NativeAdManager manager;

    NativeAdDestroyTask(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.nativeAd != null) {
            manager.nativeAd.destroy();
            manager.nativeAd = null;
        }
        // Cleared even when no ad exists, so later load callbacks, which check for a null
        // listener, are skipped.
        manager.listener = null;
        manager.plugin = null;
    }

}
