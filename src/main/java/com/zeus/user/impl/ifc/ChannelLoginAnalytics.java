/*
 * Passes a channel login tracking event unchanged to the shared analytics manager's login tracker
 * through one static call.
 */
package com.zeus.user.impl.ifc;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;

/**
 * @Desc 渠道登录事件埋点.
 */
public final class ChannelLoginAnalytics {

    /**
     * 渠道登录事件埋点.
     *
     * @param eventInfo 埋点信息
     */
    public static void loginAnalytics(LoginEvent eventInfo) {
        AnalyticsManager.getInstance().trackLogin(eventInfo);
    }
}
