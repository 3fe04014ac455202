/*
 * Holds one ad source for the loaders: its platform, its position id, and a reward video ad, an
 * interstitial ad, or both, either of which may be null.
 */
package com.zeus.ads.impl.reward;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.reward.IRewardVideoAd;

public class RewardVideoAdInfo {

    private AdPlatform adPlatform;
    /**
     * adPosId has no getter and appears only in toString.
     */
    private String adPosId;
    private IRewardVideoAd rewardVideoAd;
    /**
     * RewardVideoAdLoader queues an entry once per non-null ad, so an entry holding both ads is
     * loaded twice.
     */
    private IInterstitialAd interstitialAd;

    public AdPlatform getAdPlatform() {
        return adPlatform;
    }

    public void setInterstitialAd(IInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public void setAdPlatform(AdPlatform adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setRewardVideoAd(IRewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public IInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public IRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    /**
     * This text shows up in the log lines of CacheTask and the loaders, which print whole lists of
     * these objects.
     */
    @Override
    public String toString() {
        return "RewardVideoAdInfo{" +
                "adPlatform=" + adPlatform +
                ", adPosId='" + adPosId + '\'' +
                ", rewardVideoAd=" + rewardVideoAd +
                ", interstitialAd=" + interstitialAd +
                '}';
    }
}
