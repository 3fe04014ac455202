package com.zeus.ads.impl.analytics.api.entity;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;

/**
 * 广告统计事件
 */
public class AdsEventInfo {
    public String eventName;
    public String scene;
    public AdType adType;
    public AdPlatform adPlat;
    public String adPosId;
    public String adSourcePlat;
    public String adSourcePosId;
    public String adExtraPosId;
    public String adSdkVersion;
    public String msg;
    public String currency;
    public boolean isReward;
    public float revenue;
    public float ecpm;

    @Override
    public String toString() {
        return "AdsEventInfo{eventName='" + eventName + "', scene='" + scene + "', adType=" + adType + ", adPlat="
                + adPlat + ", adPosId='" + adPosId + "', isReward=" + isReward + ", msg='" + msg + "'}";
    }
}
