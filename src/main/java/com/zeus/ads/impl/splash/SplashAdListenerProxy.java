/*
 * Wraps the callbacks of the platform splash ad that SplashAdManager picked. Every callback logs
 * and forwards to the manager's listener if one is set; all but close also record a
 * ZeusAdsDebugLog event, and all but loaded then call AdEventDispatcher.notifyAdEvent. The
 * listener and scene are read from the manager at call time, so a listener set or cleared after
 * show still takes effect.
 */
package com.zeus.ads.impl.splash;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.ads.impl.core.event.AdEventDispatcher;
import com.zeus.log.api.LogUtils;

class SplashAdListenerProxy implements ISplashAdListener {
    /**
     * Back-reference whose listener and scene fields are read on each callback rather than copied
     * at construction.
     */
    final SplashAdManager manager;

    SplashAdListenerProxy(SplashAdManager splashAdManager) {
        this.manager = splashAdManager;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(SplashAdManager.TAG, "[splash ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        ZeusAdsDebugLog.onClick(AdType.SPLASH, scene);
        // The listener may be null, for example after SplashAdManager.destroy; then only logging,
        // debug records and dispatch happen.
        if (this.manager.listener != null) {
            this.manager.listener.onAdClick(adPlatform, scene);
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(SplashAdManager.TAG, "[splash ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        if (this.manager.listener != null) {
            this.manager.listener.onAdClose(adPlatform, scene);
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onAdError(int errorCode, String errorMsg) {
        LogUtils.e(SplashAdManager.TAG, "[splash ad onAdError] code=" + errorCode + ",msg=" + errorMsg);
        // Error callbacks carry no scene, so the scene from the latest SplashAdManager.show call
        // is used for the debug record.
        ZeusAdsDebugLog.onFailed(AdType.SPLASH, this.manager.scene, errorCode, errorMsg);
        if (this.manager.listener != null) {
            this.manager.listener.onAdError(errorCode, errorMsg);
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onAdLoaded() {
        // Unlike the other four callbacks, loaded is not followed by notifyAdEvent.
        LogUtils.d(SplashAdManager.TAG, "[splash ad onAdLoaded] ");
        ZeusAdsDebugLog.onLoaded(AdType.SPLASH, this.manager.scene);
        if (this.manager.listener != null) {
            this.manager.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(SplashAdManager.TAG, "[splash ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        ZeusAdsDebugLog.onShow(AdType.SPLASH, scene);
        if (this.manager.listener != null) {
            this.manager.listener.onAdShow(adPlatform, scene);
        }
        AdEventDispatcher.notifyAdEvent();
    }
}
