/*
 * Listener that NativeAdManager sets on each native ad it shows. Every callback is logged under
 * the manager's tag and then forwarded to the app listener held in the manager. That listener is
 * read at call time, so a later setAdListener takes effect on an ad already showing.
 */
package com.zeus.ads.api.adimpl;

import android.util.Log;

import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdPlatform;

class NativeAdListenerProxy implements INativeAdListener {

    final NativeAdManager manager;

    NativeAdListenerProxy(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        Log.d(NativeAdManager.TAG, "[native ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        // The app listener is optional; events are only logged while none is set.
        if (manager.listener != null) {
            manager.listener.onAdClick(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        Log.d(NativeAdManager.TAG, "[native ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdError(int errorCode, String msg) {
        // Errors are logged at error level, the other events at debug level.
        Log.e(NativeAdManager.TAG, "[native ad onAdError] code=" + errorCode + ",msg=" + msg);
        if (manager.listener != null) {
            manager.listener.onAdError(errorCode, msg);
        }
    }

    @Override
    public void onAdLoaded() {
        Log.d(NativeAdManager.TAG, "[native ad onAdLoaded] ");
        if (manager.listener != null) {
            manager.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        Log.d(NativeAdManager.TAG, "[native ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        // Clearing ready makes showInternal reject another show until isReady sets the flag again.
        manager.ready = false;
        if (manager.listener != null) {
            manager.listener.onAdShow(adPlatform, scene);
        }
    }

}
