/*
 * Plain holder for one ad request: the platform, the placement id and the ad instance, each set
 * through its setter and null until then. Its toString is what appears when loader and listener
 * log lines print lists of these objects.
 */
package com.zeus.ads.impl.nativead;

import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.plugin.AdPlatform;

/**
 * 使用该类，标识一次广告请求结果
 *
 */
public class NativeAdInfo {
    /**
     * 广告平台
     */
    private AdPlatform adPlatform;
    /**
     * 广告位
     */
    private String adPosId;
    /**
     * 广告接口实例
     */
    private INativeAd nativeAd;

    public AdPlatform getAdPlatform() {
        return adPlatform;
    }

    public void setNativeAd(INativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setAdPlatform(AdPlatform adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public INativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public String toString() {
        // Null fields print as null, so an entry whose ad instance was never set still logs
        // without error.
        return "NativeAdInfo{" +
                "adPlatform=" + adPlatform +
                ", adPosId='" + adPosId + '\'' +
                ", nativeAd=" + nativeAd +
                '}';
    }
}
