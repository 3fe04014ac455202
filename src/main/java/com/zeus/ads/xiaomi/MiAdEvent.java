package com.zeus.ads.xiaomi;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;

/**
 * 小米广告的统计事件
 */
final class MiAdEvent {

    static void report(String eventName, AdType adType, String scene, String posId, boolean isReward, String msg) {
        AdsEventInfo adsEventInfo = new AdsEventInfo();
        adsEventInfo.eventName = eventName;
        adsEventInfo.scene = scene;
        adsEventInfo.adType = adType;
        adsEventInfo.adPlat = AdPlatform.XIAOMI_AD;
        adsEventInfo.adPosId = posId;
        adsEventInfo.isReward = isReward;
        adsEventInfo.msg = msg;
        ZeusAdsAnalytics.adEvent(adsEventInfo);
    }
}
