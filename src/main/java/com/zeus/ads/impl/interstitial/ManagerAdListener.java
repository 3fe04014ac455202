/*
 * Relays events from the interstitial ad to the InterstitialAdManager's adListener, updating the
 * manager's shared flags first. Show and close reset the click counter showCount; show also clears
 * ready and sets showing, while click, close and error clear showing. Show and click log to
 * ZeusAdsDebugLog, and show, click and close call AdEventDispatcher.notifyAdEvent.
 */
package com.zeus.ads.impl.interstitial;

import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.ads.impl.dialog.DialogHelper;
import com.zeus.ads.impl.core.event.AdEventDispatcher;
import com.zeus.ads.impl.core.platform.AdPlatformSelector;
import com.zeus.log.api.LogUtils;

class ManagerAdListener implements IInterstitialAdListener {
    final InterstitialAdManager manager;

    ManagerAdListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(InterstitialAdManager.TAG, "[interstitial ad onAdShow] adPlatform=" + adPlatform +
                ",scene=" + scene);
        ZeusAdsDebugLog.onShow(AdType.INTERSTITIAL, scene);
        // Resetting here makes the dialog check in onAdClick count only clicks since the latest
        // show or close.
        manager.showCount = 0;
        manager.ready = false;
        manager.showing = true;
        if (null != manager.adListener) {
            manager.adListener.onAdShow(adPlatform, scene);
        }
        AdEventDispatcher.notifyAdEvent();
        AdPlatformSelector.markInterstitialShown();
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(InterstitialAdManager.TAG, "[interstitial ad onAdClick] adPlatform=" + adPlatform +
                ",scene=" + scene);
        ZeusAdsDebugLog.onClick(AdType.INTERSTITIAL, scene);
        manager.showCount++;
        // The eleventh click since the last show or close, showCount 11, is the first to call
        // DialogHelper.showDialogOnMainThread, and each further click calls it again.
        if (manager.showCount > 10) {
            DialogHelper.showDialogOnMainThread();
        }
        manager.showing = false;
        if (null != manager.adListener) {
            manager.adListener.onAdClick(adPlatform, scene);
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(InterstitialAdManager.TAG, "[interstitial ad onAdClose] adPlatform=" + adPlatform +
                ",scene=" + scene);
        manager.showCount = 0;
        manager.showing = false;
        if (null != manager.adListener) {
            manager.adListener.onAdClose(adPlatform, scene);
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onAdReward() {

    }

    @Override
    public void onAdRewardFailed() {

    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(InterstitialAdManager.TAG, "[interstitial ad onAdError] code=" + code +
                ",msg=" + msg);
        ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, null, code, msg);
        // An error clears showing but leaves ready and showCount unchanged.
        manager.showing = false;
        if (null != manager.adListener) {
            manager.adListener.onAdError(code, msg);
        }
    }

    @Override
    public void onAdLoaded() {
        // Only logs and forwards; this method does not change ready, which ManagerLoaderCallback
        // sets.
        LogUtils.d(InterstitialAdManager.TAG, "[interstitial ad onAdLoaded] ");
        ZeusAdsDebugLog.onLoaded(AdType.INTERSTITIAL, null);
        if (null != manager.adListener) {
            manager.adListener.onAdLoaded();
        }
    }
}
