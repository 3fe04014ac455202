// Stand-in for the MiMo ad SDK internals (com.miui.zeus.mimo.sdk, not on Maven Central) used by the three MiMo files of
// src/main/java: MiMo is never initialised here, so no ad is requested or shown.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class AdEventTracker {
    public static void trackEvent(String upId, BaseAdInfo adInfo, String event, String extra, long time, String msg) {
        AdLogger.debug("AdEventTracker", upId, event, time);
    }
}
