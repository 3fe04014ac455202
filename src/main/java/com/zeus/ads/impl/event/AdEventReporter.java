/*
 * Turns an AdsEventInfo into an AdEvent for ZeusAnalyticsManager, shortening a few event names and
 * passing the other known ones through unchanged. reportAdEvent first picks the outgoing name,
 * then fills the event from the info's fields. It uses getAdTypeName for the ad type and the
 * platform's value for the ad platform.
 */
package com.zeus.ads.impl.event;

import android.text.TextUtils;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.analytics.impl.ifc.ZeusAnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.log.api.LogUtils;

/**
 * 将广告事件名映射为统计事件名后上报，未识别的事件不上报
 */

public class AdEventReporter {

    private static final String TAG = "com.zeus.ads.impl.a.a.b";

    /**
     * Returns null for a null type, which reportAdEvent turns into an empty string. The reward
     * flag matters only for the three interstitial kinds, so INTERSTITIAL with isReward true gives
     * "rewardInterstitial" while VIDEO stays "video" either way.
     */
    private static String getAdTypeName(AdType adType, boolean isReward) {
        String adTypeName = null;
        if (null != adType) {
            switch (adType) {
                case SPLASH:
                    adTypeName = "splash";
                    break;
                case NATIVE_SPLASH:
                    adTypeName = "nativeSplash";
                    break;
                case BANNER:
                    adTypeName = "banner";
                    break;
                case NATIVE_BANNER:
                    adTypeName = "nativeBanner";
                    break;
                case INTERSTITIAL:
                    if (isReward) {
                        adTypeName = "rewardInterstitial";
                    } else {
                        adTypeName = "interstitial";
                    }
                    break;
                case NATIVE_INTERSTITIAL:
                    if (isReward) {
                        adTypeName = "rewardNativeInterstitial";
                    } else {
                        adTypeName = "nativeInterstitial";
                    }
                    break;
                case FULLSCREEN_VIDEO:
                    if (isReward) {
                        adTypeName = "rewardInterstitialVideo";
                    } else {
                        adTypeName = "interstitialVideo";
                    }
                    break;
                case VIDEO:
                    adTypeName = "video";
                    break;
                case NATIVE:
                    adTypeName = "native";
                    break;
                case NATIVE_ICON:
                    adTypeName = "nativeIcon";
                    break;
                case EXIT:
                    adTypeName = "exit";
                    break;
                // Any enum constant not listed here is reported as "unknown" rather than null.
                default:
                    adTypeName = "unknown";
                    break;
            }
        }
        return adTypeName;
    }

    public static void reportAdEvent(AdsEventInfo adsEventInfo) {
        LogUtils.d(TAG, "[ad event] " + adsEventInfo);
        // The empty-name check also keeps a null eventName out of the string switch, which would
        // otherwise throw NullPointerException.
        if (null != adsEventInfo && !TextUtils.isEmpty(adsEventInfo.eventName)) {
			String adEvent = null;
			switch (adsEventInfo.eventName) {
			    // Only the reward-button and sdk request names are shortened, so
			    // "sdk_request_ad_failed" becomes "sdk_req_ad_failed". The remaining cases map a
			    // name to itself, which means only listed names get a non-null adEvent.
			    case "game_reward_button_show":
			        adEvent = "game_rv_btn_show";
			        break;
			
			    case "game_reward_button_click":
			        adEvent = "game_rv_btn_click";
			        break;
			
			    case "game_load_ad":
			        adEvent = "game_load_ad";
			        break;
			    case "game_load_ad_success":
			        adEvent = "game_load_ad_success";
			        break;
			    case "game_load_ad_failed":
			        adEvent = "game_load_ad_failed";
			        break;
			    case "sdk_request_ad":
			        adEvent = "sdk_req_ad";
			        break;
			    case "sdk_request_ad_success":
			        adEvent = "sdk_req_ad_success";
			        break;
			    case "sdk_request_ad_failed":
			        adEvent = "sdk_req_ad_failed";
			        break;
			    case "call_show_ad":
			        adEvent = "call_show_ad";
			        break;
			    case "play_finish":
			        adEvent = "play_finish";
			        break;
			    case "ad_reward":
			        adEvent = "ad_reward";
			        break;
			    case "show_ad":
			        adEvent = "show_ad";
			        break;
			    case "click_ad":
			        adEvent = "click_ad";
			        break;
			    case "ad_reward_complete":
			        adEvent = "ad_reward_complete";
			        break;
			    // adEvent stays null here, so the isEmpty check below skips building the event.
			    default:
			        break;
			}
			if (!TextUtils.isEmpty(adEvent)) {
			    AdEvent ae = new AdEvent();
			    ae.setAdEvent(adEvent);
			    ae.setAdScene(adsEventInfo.scene);
			    String adTypeName = getAdTypeName(adsEventInfo.adType, adsEventInfo.isReward);
			    // Null results from the type and platform lookups become empty strings, while the
			    // fields copied below are passed on as they are, with no such defaults.
			    ae.setAdType(TextUtils.isEmpty(adTypeName) ? "" : adTypeName);
			    AdPlatform adPlatform = adsEventInfo.adPlat;
			    ae.setAdPlat(null != adPlatform ? adPlatform.getValue() : "");
			    ae.setAdPosId(adsEventInfo.adPosId);
			    ae.setAdSourcePlat(adsEventInfo.adSourcePlat);
			    ae.setAdSourcePosId(adsEventInfo.adSourcePosId);
			    ae.setAdExtraPosId(adsEventInfo.adExtraPosId);
			    ae.setAdSdkVersion(adsEventInfo.adSdkVersion);
			    ae.setMsg(adsEventInfo.msg);
			    ae.setCurrency(adsEventInfo.currency);
			    ae.setRevenue(adsEventInfo.revenue);
			    ae.setEcpm(adsEventInfo.ecpm);
			    // Each recognised event produces exactly one AdEvent for the analytics manager.
			    ZeusAnalyticsManager.adEvent(ae);
			}
        }
    }

}
