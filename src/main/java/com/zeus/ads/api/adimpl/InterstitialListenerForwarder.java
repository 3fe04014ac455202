/*
 * Receives callbacks from the interstitial ad that the show task creates and relays them to the
 * manager's adListener. Each event is logged under the manager's tag first, errors at error level.
 * Every relay reads adListener at call time and checks it for null, since the destroy task can
 * clear it. onAdShow also clears the manager's ready flag, so a later show is refused with error
 * 1602 until a new load succeeds. The two reward callbacks have empty bodies and pass nothing on.
 */
package com.zeus.ads.api.adimpl;

import android.util.Log;

import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;

class InterstitialListenerForwarder implements IInterstitialAdListener {

    final InterstitialAdManager manager;

    InterstitialListenerForwarder(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        Log.d(InterstitialAdManager.TAG, "[interstitial ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.adListener != null) {
            manager.adListener.onAdClick(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        Log.d(InterstitialAdManager.TAG, "[interstitial ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.adListener != null) {
            manager.adListener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        Log.e(InterstitialAdManager.TAG, "[interstitial ad onAdError] code=" + code + ",msg=" + msg);
        if (manager.adListener != null) {
            manager.adListener.onAdError(code, msg);
        }
    }

    @Override
    public void onAdLoaded() {
        Log.d(InterstitialAdManager.TAG, "[interstitial ad onAdLoaded] ");
        if (manager.adListener != null) {
            manager.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdReward() {
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        Log.d(InterstitialAdManager.TAG, "[interstitial ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        // 既然发生了展示，未加载状态。
        manager.ready = false;
        if (manager.adListener != null) {
            manager.adListener.onAdShow(adPlatform, scene);
        }
    }

    @Override
    public void onAdRewardFailed() {
    }
}
