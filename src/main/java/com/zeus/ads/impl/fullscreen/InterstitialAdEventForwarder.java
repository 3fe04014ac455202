/*
 * Relays interstitial ad events to the manager's active listener, in the same way as the
 * full-screen video forwarder, so callers receive the same events and state changes for either ad
 * kind. Events are logged and debug-recorded under AdType.FULLSCREEN_VIDEO and routed to
 * innerAdListener in innerMode or to adListener otherwise. They update the same manager fields:
 * showRetryCount, showing and adReady.
 */
package com.zeus.ads.impl.fullscreen;

import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.ads.impl.dialog.DialogHelper;
import com.zeus.ads.impl.core.event.AdEventDispatcher;
import com.zeus.ads.impl.core.platform.AdPlatformSelector;
import com.zeus.log.api.LogUtils;

class InterstitialAdEventForwarder implements IInterstitialAdListener {

    final FullScreenVideoManager manager;

    InterstitialAdEventForwarder(FullScreenVideoManager fullScreenVideoManager) {
        manager = fullScreenVideoManager;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.TAG, "[interstitial ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        ZeusAdsDebugLog.onClick(AdType.FULLSCREEN_VIDEO, scene);
        // Same click counting as the video forwarder: the eleventh click without a show or close
        // in between opens the dialog.
        manager.showRetryCount++;
        if (manager.showRetryCount > 10) {
            DialogHelper.showDialogOnMainThread();
        }
        // Unlike the video forwarder, a click here also clears showing.
        manager.showing = false;
        if (manager.innerMode) {
            if (manager.innerAdListener != null) {
                manager.innerAdListener.onAdClick(adPlatform, scene);
            }
        } else {
            if (manager.adListener != null) {
                manager.adListener.onAdClick(adPlatform, scene);
            }
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.TAG, "[interstitial ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        // Close resets the click counter and showing, then notifies AdEventDispatcher; the error
        // callback below clears showing but notifies nothing.
        manager.showRetryCount = 0;
        manager.showing = false;
        if (manager.innerMode) {
            if (manager.innerAdListener != null) {
                manager.innerAdListener.onAdClose(adPlatform, scene);
            }
        } else {
            if (manager.adListener != null) {
                manager.adListener.onAdClose(adPlatform, scene);
            }
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onAdError(int adPlatform, String scene) {
        LogUtils.e(FullScreenVideoManager.TAG, "[interstitial ad onAdError] code=" + adPlatform + ",msg=" + scene);
        ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, manager.adScene, adPlatform, scene);
        manager.showing = false;
        if (manager.innerMode) {
            if (manager.innerAdListener != null) {
                manager.innerAdListener.onAdError(adPlatform, scene);
            }
        } else {
            if (manager.adListener != null) {
                manager.adListener.onAdError(adPlatform, scene);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(FullScreenVideoManager.TAG, "[interstitial ad onAdLoaded] ");
        ZeusAdsDebugLog.onLoaded(AdType.FULLSCREEN_VIDEO, null);
        if (manager.innerMode) {
            if (manager.innerAdListener != null) {
                manager.innerAdListener.onAdLoaded();
            }
        } else {
            if (manager.adListener != null) {
                manager.adListener.onAdLoaded();
            }
        }
    }

    /**
     * Reward events are not forwarded to either listener.
     */
    @Override
    public void onAdReward() {
    }

    @Override
    public void onAdRewardFailed() {
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.TAG, "[interstitial ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        ZeusAdsDebugLog.onShow(AdType.FULLSCREEN_VIDEO, scene);
        manager.showRetryCount = 0;
        // Showing consumes the loaded ad and marks it on screen, pausing the cache check until
        // close or error. The platform selector is then told that an interstitial was shown.
        manager.adReady = false;
        manager.showing = true;
        if (manager.innerMode) {
            if (manager.innerAdListener != null) {
                manager.innerAdListener.onAdShow(adPlatform, scene);
            }
        } else {
            if (manager.adListener != null) {
                manager.adListener.onAdShow(adPlatform, scene);
            }
        }
        AdEventDispatcher.notifyAdEvent();
        AdPlatformSelector.markInterstitialShown();
    }
}
