/*
 * Handles the end of a user-facing reward load for RewardVideoManager. It clears the loading flag.
 * On any success it marks the reward ready and runs a show requested while loading; otherwise it
 * reports error 1602. Listener callbacks are skipped when the manager's isCache flag is set, while
 * debug logging happens either way.
 */
package com.zeus.ads.impl.reward;

import android.app.Activity;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.log.api.LogUtils;

import java.util.List;

class LoaderResultListener implements RewardVideoAdLoader.LoaderListener {

    final RewardVideoManager owner;
    final Activity activity;

    LoaderResultListener(RewardVideoManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onAllLoaded(List<RewardVideoAdInfo> successList, List<RewardVideoAdInfo> failedList, String resultMessage) {
        owner.loading = false;
        LogUtils.d(RewardVideoManager.TAG, "[reward video ad is all return] successList=" + successList + ",failedList=" + failedList);
        if (successList != null && successList.size() > 0) {
            owner.rewardReady = true;
            ZeusAdsDebugLog.onLoaded(AdType.VIDEO, null);
            if (!owner.isCache) {
                if (owner.adListener != null) {
                    owner.adListener.onAdLoaded();
                }
            }
            if (owner.pendingShow) {
                // Cleared before showAd so the deferred show is consumed exactly once.
                owner.pendingShow = false;
                owner.showAd(activity, owner.adScene);
            }
        } else {
            if (!owner.isCache) {
                if (owner.adListener != null) {
                    owner.adListener.onAdError(1602, "[激励视频广告加载失败] " + resultMessage);
                }
            }
            // This failure is logged even in cache mode, unlike the listener error above.
            ZeusAdsDebugLog.onFailed(AdType.VIDEO, null, 1602,
                    "[激励视频广告加载失败] " + resultMessage);
        }
    }
}
