/*
 * Runnable that hides the manager's native ad if one is set, leaving the ad and the manager's
 * references in place.
 */
package com.zeus.ads.api.adimpl;

class NativeAdHideTask implements Runnable {

    final NativeAdManager manager;

    NativeAdHideTask(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.nativeAd != null) {
            manager.nativeAd.hide();
        }
    }

}
