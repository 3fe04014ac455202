/*
 * Static helpers that send fixed custom events to analytics services after a recharge or an ad
 * show. reportAdEvent also runs a rule that reports at most until a cached flag is set. It reads a
 * four-part case string from ZeusCache, from storage or from a built-in default. It then counts
 * qualifying video or interstitial shows in ZeusCache, and when the counts and the launch or day
 * condition match, it sends a case-specific event to REYUN, ALIYUN and UMENG services and sets the
 * flag. The class holds no state of its own: callers pass the service list, and the counters live
 * in ZeusCache.
 */
package com.zeus.analytics.impl.event;

import android.text.TextUtils;

import com.zeus.analytics.impl.ifc.AnalyticsChannel;
import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.log.api.LogUtils;

import java.util.List;

public class AdReporter {

    private static final String TAG = "com.zeus.analytics.impl.a.H";

    /**
     * Only REYUN services receive events here. A first recharge (rechargeCount 1) sends event_11
     * and then event_12; every later recharge sends only event_12.
     */
    public static void reportReyunEvents(int amount, int rechargeCount, List<IAnalyticsService> services) {
        if (services != null && services.size() > 0) {
            for (IAnalyticsService service : services) {
                if (service.getAnalyticsChannel() == AnalyticsChannel.REYUN) {
                    if (rechargeCount == 1) {
                        service.customEvent("event_11");
                    }
                    service.customEvent("event_12");
                }
            }
        }
    }

    public static void reportAdEvent(AdEvent adEvent, boolean isSameDay, int launchCount, List<IAnalyticsService> services) {
        // Continues only for a show_ad event (case-insensitive) whose ad type is exactly "video"
        // or contains "interstitial". A null event, an empty field or any other event returns
        // without effect.
        if (adEvent != null && !TextUtils.isEmpty(adEvent.getAdType()) && !TextUtils.isEmpty(adEvent.getAdEvent()) && ((adEvent.getAdType().equals("video") || adEvent.getAdType().contains("interstitial")) && "show_ad".equalsIgnoreCase(adEvent.getAdEvent()))) {
            // Video shows also send event_13 to REYUN services, whether or not the case rule below
            // fires.
            if (adEvent.getAdType().equals("video") && services != null && services.size() > 0) {
                for (IAnalyticsService service : services) {
                    if (service.getAnalyticsChannel() == AnalyticsChannel.REYUN) {
                        service.customEvent("event_13");
                    }
                }
            }
            // Once a match below sets the upload flag, every later call skips the whole rule.
            if (!ZeusCache.getInstance().getBoolean("ExtraAdsAnalytics_upload")) {
                String analyticsCase = ZeusCache.getInstance().getString("ExtraAdsAnalytics_analytics_case");
                // The case string is resolved once and then cached. It falls back to the built-in
                // default when storage has nothing or the stored value has fewer than four
                // underscore-separated parts.
                if (TextUtils.isEmpty(analyticsCase)) {
                    analyticsCase = ZeusStorageManager.getInstance().getString("event_10");
                    if (TextUtils.isEmpty(analyticsCase) || analyticsCase.split("_").length < 4) {
                        analyticsCase = "c_20_3_100";
                    }
                    ZeusCache.getInstance().saveString("ExtraAdsAnalytics_analytics_case", analyticsCase);
                }
                LogUtils.d(TAG, "[analytics_case] " + analyticsCase);
                // case format: type_maxTotalShow_minEcpmShow_ecpmThreshold
                String[] split = analyticsCase.split("_");
                // Example with the default c_20_3_100: type c, at most 20 counted shows, at least
                // 3 shows with eCPM at or above 100.
                String caseType = split[0];
                String maxTotalShow = split[1];
                String minEcpmShow = split[2];
                String ecpmThreshold = split[3];
                String adType = adEvent.getAdType();
                float ecpm = adEvent.getEcpm();
                int totalShowCount;
                int ecpmShowCount;
                // Types a to c count only video shows, and d to f only interstitial shows. A
                // mismatch sets both counts to 0, which makes the check below fail without
                // touching the cached counters.
                if ((!caseType.equals("a") && !caseType.equals("b") && !caseType.equals("c") || !adType.equals("video")) && (!caseType.equals("d") && !caseType.equals("e") && !caseType.equals("f") || !adType.contains("interstitial"))) {
                    ecpmShowCount = 0;
                    totalShowCount = 0;
                } else {
                    // Every matching show raises the persisted total. A non-numeric threshold
                    // makes Integer.parseInt throw NumberFormatException here.
                    totalShowCount = ZeusCache.getInstance().getInt("ExtraAdsAnalytics_total_show") + 1;
                    ZeusCache.getInstance().saveInt("ExtraAdsAnalytics_total_show", totalShowCount);
                    if (ecpm >= Integer.parseInt(ecpmThreshold)) {
                        ecpmShowCount = ZeusCache.getInstance().getInt("ExtraAdsAnalytics_ecpm_total_show") + 1;
                        ZeusCache.getInstance().saveInt("ExtraAdsAnalytics_ecpm_total_show", ecpmShowCount);
                    } else {
                        // A show below the threshold reports 0 for this call, so only a high-eCPM
                        // show can trigger the event. With threshold 100, an eCPM of 99.5 is
                        // skipped and 100.0 counts.
                        ecpmShowCount = 0;
                    }
                }
                LogUtils.d(TAG, "[total_show] " + totalShowCount);
                LogUtils.d(TAG, "[ecpm_total_show] " + ecpmShowCount);
                // Fires only while the total is within maxTotalShow and the eCPM count has reached
                // minEcpmShow. Types a and d also need launchCount 1, b and e need isSameDay, and
                // c and f need nothing more. Example with c_20_3_100: total 5 with eCPM count 3
                // fires.
                if (totalShowCount > 0 && ecpmShowCount > 0 && totalShowCount <= Integer.parseInt(maxTotalShow) && ecpmShowCount >= Integer.parseInt(minEcpmShow) && (((caseType.equals("a") || caseType.equals("d")) && launchCount == 1) || ((caseType.equals("b") || caseType.equals("e")) && isSameDay) || (caseType.equals("c") || caseType.equals("f")))) {
                    if (services != null && services.size() > 0) {
                        for (IAnalyticsService service : services) {
                            AnalyticsChannel analyticsChannel = service.getAnalyticsChannel();
                            // REYUN gets the fixed event_10, while ALIYUN and UMENG get the case
                            // string itself, such as value_c_20_3_100. Any of these sets the flag;
                            // services on other channels get nothing.
                            if (analyticsChannel == AnalyticsChannel.REYUN) {
                                service.customEvent("event_10");
                                ZeusCache.getInstance().saveBoolean("ExtraAdsAnalytics_upload", true);
                            } else if (analyticsChannel == AnalyticsChannel.ALIYUN || analyticsChannel == AnalyticsChannel.UMENG) {
                                service.customEvent("value_" + analyticsCase);
                                ZeusCache.getInstance().saveBoolean("ExtraAdsAnalytics_upload", true);
                            }
                        }
                    }
                }
            }
        }
    }
}
