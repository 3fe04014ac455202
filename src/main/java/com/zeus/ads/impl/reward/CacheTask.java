/*
 * Periodic job that reloads cached ads which are no longer ready. While the manager is scheduled,
 * it reschedules its timeout. Then, only with the app in the foreground, no load running and
 * nothing reserved, it collects loaded entries whose reward or interstitial ad reports not ready.
 * It hands them to a new RewardVideoAdLoader, whose result goes to CacheLoaderCallback.
 */
package com.zeus.ads.impl.reward;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;

class CacheTask implements Runnable {

    final RewardVideoManager owner;

    CacheTask(RewardVideoManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.scheduled) {
            // Rescheduling comes before the foreground and state checks, so it happens even when
            // nothing is loaded this round.
            owner.scheduleTimeout();
            if (AppUtils.isAppForeground()) {
                if (!owner.loading && !owner.reserved && owner.loadedAds != null && owner.loadedAds.size() > 0) {
                    List<RewardVideoAdInfo> loadingList = new ArrayList<>();
                    for (RewardVideoAdInfo info : owner.loadedAds) {
                        IRewardVideoAd rewardVideoAd = info.getRewardVideoAd();
                        IInterstitialAd interstitialAd = info.getInterstitialAd();
                        if ((rewardVideoAd != null && !rewardVideoAd.isReady())
                                || (interstitialAd != null && !interstitialAd.isReady())) {
                            loadingList.add(info);
                        }
                    }
                    if (loadingList.size() > 0) {
                        LogUtils.d(RewardVideoManager.TAG, "[start to cache reward video ad] " + loadingList);
                        // timeoutLevel counts cache rounds and wraps. At 5 the increment gives 6,
                        // which is reset to 0, so it stays within 0..5.
                        owner.timeoutLevel++;
                        if (owner.timeoutLevel > 5) {
                            owner.timeoutLevel = 0;
                        }

                        new RewardVideoAdLoader(loadingList, new CacheLoaderCallback(this)).start();
                    }
                }
            }
        }
    }
}
