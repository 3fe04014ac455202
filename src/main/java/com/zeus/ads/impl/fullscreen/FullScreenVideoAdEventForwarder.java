/*
 * Relays full-screen video ad events from the ad platform to whichever listener the manager
 * currently uses, updating the manager's shared state on the way. Every callback logs, then routes
 * to innerAdListener when innerMode is set and to adListener otherwise, skipping a null listener.
 * Show, close and error keep the showing and adReady flags in step with what is on screen. Click,
 * close, show and finish also call AdEventDispatcher.notifyAdEvent.
 */
package com.zeus.ads.impl.fullscreen;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.ads.impl.dialog.DialogHelper;
import com.zeus.ads.impl.core.event.AdEventDispatcher;
import com.zeus.ads.impl.core.platform.AdPlatformSelector;
import com.zeus.log.api.LogUtils;

class FullScreenVideoAdEventForwarder implements IFullScreenVideoAdListener {

    final FullScreenVideoManager manager;

    FullScreenVideoAdEventForwarder(FullScreenVideoManager fullScreenVideoManager) {
        manager = fullScreenVideoManager;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.TAG, "[fullscreen video ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        ZeusAdsDebugLog.onClick(AdType.FULLSCREEN_VIDEO, scene);
        // Counts clicks since the last show, close or play start. The eleventh such click (count
        // 11 > 10) and every later one open the dialog through DialogHelper.
        manager.showRetryCount++;
        if (manager.showRetryCount > 10) {
            DialogHelper.showDialogOnMainThread();
        }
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
        LogUtils.d(FullScreenVideoManager.TAG, "[fullscreen video ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        // Closing ends the show: the click counter restarts, and showing is cleared so
        // CacheCheckTimerTask may refill again.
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
    public void onAdError(int code, String msg) {
        LogUtils.d(FullScreenVideoManager.TAG, "[fullscreen video ad onAdError] code=" + code + ",msg=" + msg);
        ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, manager.adScene, code, msg);
        // An error also clears showing, but unlike close it leaves showRetryCount untouched and
        // does not notify AdEventDispatcher.
        manager.showing = false;
        if (manager.innerMode) {
            if (manager.innerAdListener != null) {
                manager.innerAdListener.onAdError(code, msg);
            }
        } else {
            if (manager.adListener != null) {
                manager.adListener.onAdError(code, msg);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(FullScreenVideoManager.TAG, "[fullscreen video ad onAdLoaded] ");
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

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.TAG, "[fullscreen video ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        ZeusAdsDebugLog.onShow(AdType.FULLSCREEN_VIDEO, scene);
        manager.showRetryCount = 0;
        // A displayed ad is consumed, so adReady goes false. Showing goes true, which pauses the
        // cache check until close or error.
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
        // Records with the platform selector that an interstitial-style ad was shown.
        AdPlatformSelector.markInterstitialShown();
    }

    @Override
    public void onVideoPlayFinish() {
        LogUtils.d(FullScreenVideoManager.TAG, "[fullscreen video ad onVideoPlayFinish] ");
        // Uses the manager's stored adScene for the debug log, since this callback carries no
        // scene.
        ZeusAdsDebugLog.onFinish(AdType.FULLSCREEN_VIDEO, manager.adScene);
        if (manager.innerMode) {
            if (manager.innerAdListener != null) {
                manager.innerAdListener.onVideoPlayFinish();
            }
        } else {
            if (manager.adListener != null) {
                manager.adListener.onVideoPlayFinish();
            }
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onVideoPlayStart() {
        LogUtils.d(FullScreenVideoManager.TAG, "[fullscreen video ad onVideoPlayStart] ");
        // Play start resets the click counter as show does, but leaves showing and adReady alone.
        manager.showRetryCount = 0;
        if (manager.innerMode) {
            if (manager.innerAdListener != null) {
                manager.innerAdListener.onVideoPlayStart();
            }
        } else {
            if (manager.adListener != null) {
                manager.adListener.onVideoPlayStart();
            }
        }
    }
}
