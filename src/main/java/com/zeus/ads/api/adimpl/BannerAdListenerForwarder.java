/*
 * Relays each banner ad event to the listener stored on a BannerAdManager, logging it first under
 * the manager's tag. The manager's listener field is read again on every event rather than
 * captured once, so a listener set or cleared later takes effect from the next event.
 * BannerDestroyTask, for example, sets it to null. When it is null the event is only logged.
 */
package com.zeus.ads.api.adimpl;

import android.util.Log;

import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.plugin.AdPlatform;

/**
 * BannerAd监听器转发器
 */
class BannerAdListenerForwarder implements IBannerAdListener {
    /**
     * Shared manager whose listener field is the forwarding target; the forwarder keeps no
     * listener of its own.
     */
    final BannerAdManager manager;

    BannerAdListenerForwarder(BannerAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        Log.d(BannerAdManager.TAG, "[banner ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdClick(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        Log.d(BannerAdManager.TAG, "[banner ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdLoaded() {
        Log.d(BannerAdManager.TAG, "[banner ad onAdLoaded] ");
        if (manager.listener != null) {
            manager.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int errorCode, String errorMsg) {
        // Errors are logged at warning level, unlike the debug level used for the other events.
        Log.w(BannerAdManager.TAG, "[banner ad onAdError] code=" + errorCode + ",msg=" + errorMsg);
        if (manager.listener != null) {
            manager.listener.onAdError(errorCode, errorMsg);
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        Log.d(BannerAdManager.TAG, "[banner ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdShow(adPlatform, scene);
        }
    }
}
