/*
 * Mutable holder pairing one ad platform and position id with that platform's full-screen video ad
 * and/or interstitial ad. The load task and the cache check read the two ad objects to decide
 * which one to load or poll, and toString feeds their log lines.
 */
package com.zeus.ads.impl.fullscreen;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.plugin.AdPlatform;

public class FullScreenVideoAdInfo {

    private AdPlatform platform;
    private String adPosId;
    /**
     * Either ad may be null; the load task tries the video ad first and falls back to the
     * interstitial.
     */
    private IFullScreenVideoAd fullScreenVideoAd;
    private IInterstitialAd interstitialAd;

    public AdPlatform getAdPlatform() {
        return platform;
    }

    public void setFullScreenVideoAd(IFullScreenVideoAd fullScreenVideoAd) {
        this.fullScreenVideoAd = fullScreenVideoAd;
    }

    public void setInterstitialAd(IInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public void setAdPlatform(AdPlatform adPlatform) {
        this.platform = adPlatform;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public IFullScreenVideoAd getFullScreenVideoAd() {
        return fullScreenVideoAd;
    }

    public IInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    @Override
    public String toString() {
        return "FullScreenVideoAdInfo{" +
                "adPlatform=" + platform +
                ", adPosId='" + adPosId + '\'' +
                ", fullScreenVideoAd=" + fullScreenVideoAd +
                ", interstitialAd=" + interstitialAd +
                '}';
    }
}
