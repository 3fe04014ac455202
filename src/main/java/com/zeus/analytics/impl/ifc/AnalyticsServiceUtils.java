package com.zeus.analytics.impl.ifc;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;

public final class AnalyticsServiceUtils {

    public static AnalyticsInfo getAnalyticsInfo() {
        return AnalyticsManager.getInstance().getAnalyticsInfo();
    }
}
