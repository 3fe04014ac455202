package com.zeus.ads.impl.analytics.api;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.ads.impl.event.AdEventReporter;

/**
 * 广告统计入口
 */
public final class ZeusAdsAnalytics {

    public static void adEvent(AdsEventInfo adsEventInfo) {
        AdEventReporter.reportAdEvent(adsEventInfo);
    }

    public static void showRewardAdButton(String scene) {
        rewardButtonEvent("game_reward_button_show", scene);
    }

    public static void clickRewardAdButton(String scene) {
        rewardButtonEvent("game_reward_button_click", scene);
    }

    private static void rewardButtonEvent(String eventName, String scene) {
        AdsEventInfo info = new AdsEventInfo();
        info.eventName = eventName;
        info.scene = scene;
        info.adType = AdType.VIDEO;
        adEvent(info);
    }
}
