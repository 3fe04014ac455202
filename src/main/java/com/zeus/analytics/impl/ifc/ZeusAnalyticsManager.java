package com.zeus.analytics.impl.ifc;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.AdEvent;

public final class ZeusAnalyticsManager {

    public static void adEvent(AdEvent adEvent) {
        AnalyticsManager.getInstance().trackAdEvent(adEvent);
    }
}
