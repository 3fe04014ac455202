/*
 * Passes VideoCache playback events for one DefaultRewardVideoAd to its listener, tagged with
 * AdPlatform.TEST and the ad's scene. Completion is tracked in the ad's rewarded flag.
 * onVideoPlayFinish sets the flag, and onAdClose then reports onAdReward or onAdRewardFailed after
 * the close itself.
 */
package com.zeus.ads.api.adimpl;

import com.zeus.ads.api.cache.VideoAdCallback;
import com.zeus.ads.api.plugin.AdPlatform;

class RewardVideoCallbackAdapter implements VideoAdCallback {

    final DefaultRewardVideoAd manager;

    RewardVideoCallbackAdapter(DefaultRewardVideoAd manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClose() {
        // The close is reported before the reward verdict; a video closed before it finishes gives
        // onAdClose and then onAdRewardFailed.
        if (manager.listener != null) {
            manager.listener.onAdClose(AdPlatform.TEST, manager.scene);
        }
        if (manager.rewarded) {
            if (manager.listener != null) {
                manager.listener.onAdReward();
            }
        } else {
            if (manager.listener != null) {
                manager.listener.onAdRewardFailed();
            }
        }
    }

    @Override
    public void onAdError(int errorCode, String msg) {
        if (manager.listener != null) {
            manager.listener.onAdError(errorCode, msg);
        }
    }

    @Override
    public void onAdClick() {
        if (manager.listener != null) {
            manager.listener.onAdClick(AdPlatform.TEST, manager.scene);
        }
    }

    @Override
    public void onVideoPlayFinish() {
        if (manager.listener != null) {
            manager.listener.onVideoPlayFinish();
        }
        // Set after forwarding, and set even when no listener is present.
        manager.rewarded = true;
    }

    @Override
    public void onPlayStart() {
        if (manager.listener != null) {
            manager.listener.onVideoPlayStart();
        }
    }
}
