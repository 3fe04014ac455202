/*
 * Handles one ad event. It reports failed ad requests to the crash reporter and counts ad shows,
 * plus reward-type shows, on the manager. It then forwards the event to each registered analytics
 * service. Finally it hands the event to AdReporter, along with first-day and launch-count context
 * read from the user store.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.event.store.UserTotalInfo;
import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.core.impl.errorreport.CrashReporter;
import com.zeus.core.impl.utils.DateUtils;

class AdEventRunnable implements Runnable {
    final AdEvent adEvent;
    final AnalyticsManager dispatcher;

    AdEventRunnable(AnalyticsManager dispatcher, AdEvent adEvent) {
        this.dispatcher = dispatcher;
        this.adEvent = adEvent;
    }

    @Override
    public void run() {
        // 广告请求失败时上报错误信息
        if ("sdk_req_ad_failed".equalsIgnoreCase(adEvent.getAdEvent())) {
            CrashReporter.reportAdsError(adEvent.getMsg());
        }

        if ("show_ad".equalsIgnoreCase(adEvent.getAdEvent())) {
            dispatcher.recordAdShow();
            // An ad type of exactly "video", or any type containing "reward", counts as a reward
            // show; getAdType must be non-null here or contains throws.
            if ("video".equals(adEvent.getAdType()) || adEvent.getAdType().contains("reward")) {
                dispatcher.recordRewardAdShow();
            }
        }

        if (dispatcher.services != null && dispatcher.services.size() > 0) {
            for (IAnalyticsService service : dispatcher.services) {
                service.adEvent(adEvent);
            }
        }

        UserTotalInfo userInfo = null;
        // Defaults used when there is no store or no stored user: the event is treated as the
        // user's first day, with zero launches.
        boolean isSameDay = true;
        int launchCount = 0;
        if (dispatcher.store != null && (userInfo = dispatcher.store.getUserInfo()) != null) {
            launchCount = userInfo.getTotalLaunchCount();
            long firstTime = userInfo.getUserCreateTime();
            long curTime = DateUtils.getCurrentTimeMillis();
            // Compares calendar dates, not elapsed time: a user created at 23:59 with an event at
            // 00:01 the next day gives false.
            isSameDay = DateUtils.getDateOfYearMonthDay(firstTime) == DateUtils.getDateOfYearMonthDay(curTime);
        }

        AdReporter.reportAdEvent(adEvent, isSameDay, launchCount, dispatcher.services);
    }
}
