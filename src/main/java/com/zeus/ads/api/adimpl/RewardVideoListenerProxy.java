/*
 * Listener that RewardVideoAdManager sets on each reward video ad it shows. Every callback logs
 * under the manager's tag: errors at error level, the rest at debug level. It then forwards to the
 * app listener stored in the manager. That listener is read at call time, so setAdListener or
 * destroy affect ads already showing. Only onAdShow changes manager state.
 */
package com.zeus.ads.api.adimpl;

import android.util.Log;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.reward.IRewardVideoAdListener;

class RewardVideoListenerProxy implements IRewardVideoAdListener {

    final RewardVideoAdManager manager;

    RewardVideoListenerProxy(RewardVideoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        Log.d(RewardVideoAdManager.TAG, "[reward video ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        // Events are only logged while no app listener is set, for example after the destroy task
        // has cleared it.
        if (manager.listener != null) {
            manager.listener.onAdClick(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        Log.d(RewardVideoAdManager.TAG, "[reward video ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdError(int errorCode, String msg) {
        Log.e(RewardVideoAdManager.TAG, "[reward video ad onAdError] code=" + errorCode + ",msg=" + msg);
        if (manager.listener != null) {
            manager.listener.onAdError(errorCode, msg);
        }
    }

    @Override
    public void onAdLoaded() {
        Log.d(RewardVideoAdManager.TAG, "[reward video ad onAdLoaded] ");
        if (manager.listener != null) {
            manager.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdReward() {
        Log.d(RewardVideoAdManager.TAG, "[reward video ad onAdReward] ");
        // For a DefaultRewardVideoAd, onAdReward or onAdRewardFailed arrives just after onAdClose,
        // as its callback adapter orders them.
        if (manager.listener != null) {
            manager.listener.onAdReward();
        }
    }

    @Override
    public void onAdRewardFailed() {
        Log.d(RewardVideoAdManager.TAG, "[reward video ad onAdRewardFailed] ");
        if (manager.listener != null) {
            manager.listener.onAdRewardFailed();
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        Log.d(RewardVideoAdManager.TAG, "[reward video ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        // Clearing ready before forwarding means the app's onAdShow already sees it false. Another
        // show fails with the not-loaded error until a load succeeds or isReady is called.
        manager.ready = false;
        if (manager.listener != null) {
            manager.listener.onAdShow(adPlatform, scene);
        }
    }

    @Override
    public void onVideoPlayFinish() {
        Log.d(RewardVideoAdManager.TAG, "[reward video ad onVideoPlayFinish] ");
        if (manager.listener != null) {
            manager.listener.onVideoPlayFinish();
        }
    }

    @Override
    public void onVideoPlayStart() {
        Log.d(RewardVideoAdManager.TAG, "[reward video ad onVideoPlayStart] ");
        if (manager.listener != null) {
            manager.listener.onVideoPlayStart();
        }
    }

}
