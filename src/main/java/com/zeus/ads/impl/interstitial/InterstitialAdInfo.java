/*
 * Holds one interstitial ad candidate for the loaders: the platform it comes from, a position id,
 * and the ad object that performs the load.
 */
package com.zeus.ads.impl.interstitial;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.plugin.AdPlatform;

/**
 * @desc 插屏广告信息实体类
 */
public class InterstitialAdInfo {
    private AdPlatform adPlatform;
    /**
     * Written by its setter but read only by toString, which puts it in log output.
     */
    private String adPosId;
    /**
     * InterstitialAdLoadTask calls load on this object; when it is null no load is started.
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

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public IInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    @Override
    public String toString() {
        return "InterstitialAdInfo{" +
                "adPlatform=" + adPlatform +
                ", adPosId='" + adPosId + '\'' +
                ", interstitialAd=" + interstitialAd +
                '}';
    }
}
