/*
 * Receives native ad events, logs them and passes each one to the manager's app listener when one
 * is set, while updating shared NativeAdManager state. Show events reset the click counter and
 * mark the ad no longer ready; close events reset the counter; clicks raise it and, past ten, open
 * a dialog on the main thread. Click, close and show events also notify AdEventDispatcher, while
 * load and error events do not.
 */
package com.zeus.ads.impl.nativead;

import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.ads.impl.core.event.AdEventDispatcher;
import com.zeus.ads.impl.dialog.DialogHelper;
import com.zeus.log.api.LogUtils;

/** 该类用于对原生广告的各状态回调进行处理 */
class NativeAdEventForwarder implements INativeAdListener {

    final NativeAdManager owner;

    /**
     * 该类用于对原生广告的各状态回调进行处理
     *
     * @param nativeAdManager 当前广告管理类的引用
     */
    NativeAdEventForwarder(NativeAdManager nativeAdManager) {
        this.owner = nativeAdManager;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(NativeAdManager.TAG, "[native ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        ZeusAdsDebugLog.onClick(AdType.NATIVE, scene);
        // Counts clicks since the last show or close; the eleventh click in a row, and each one
        // after it, makes the count exceed 10 and shows the dialog.
        owner.displayCount = (owner.displayCount + 1);
        if (owner.displayCount > 10) {
            DialogHelper.showDialogOnMainThread();
        }
        if (owner.adListener != null) {
            owner.adListener.onAdClick(adPlatform, scene);
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(NativeAdManager.TAG, "[native ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        owner.displayCount = 0;
        if (owner.adListener != null) {
            owner.adListener.onAdClose(adPlatform, scene);
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onAdError(int errorCode, String errorMessage) {
        LogUtils.e(NativeAdManager.TAG, "[native ad onAdError] code=" + errorCode + ",msg=" + errorMessage);
        // Errors are recorded in the debug log but leave the counter and the ready flag unchanged.
        ZeusAdsDebugLog.onFailed(AdType.NATIVE, null, errorCode, errorMessage);
        if (owner.adListener != null) {
            owner.adListener.onAdError(errorCode, errorMessage);
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(NativeAdManager.TAG, "[native ad onAdLoaded] ");
        ZeusAdsDebugLog.onLoaded(AdType.NATIVE, null);
        if (owner.adListener != null) {
            owner.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String adPosId) {
        LogUtils.d(NativeAdManager.TAG, "[native ad onAdShow] adPlatform=" + adPlatform + ",scene=" + adPosId);
        ZeusAdsDebugLog.onShow(AdType.NATIVE, adPosId);
        owner.displayCount = 0;
        // A shown ad is spent, so the manager stays not ready until another load reports success.
        owner.adReady = false;
        if (owner.adListener != null) {
            owner.adListener.onAdShow(adPlatform, adPosId);
        }
        AdEventDispatcher.notifyAdEvent();
    }
}
