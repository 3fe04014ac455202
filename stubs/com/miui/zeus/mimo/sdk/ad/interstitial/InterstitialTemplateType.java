// Stand-in for the MiMo ad SDK internals (com.miui.zeus.mimo.sdk, not on Maven Central) used by the three MiMo files of
// src/main/java: MiMo is never initialised here, so no ad is requested or shown.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum InterstitialTemplateType {
    TEMPLATE_DEFAULT, TEMPLATE_GH, TEMPLATE_DEFAULT_GH;

    public static boolean isNewStyle(BaseAdInfo adInfo) {
        return false;
    }

    public static InterstitialTemplateType typeOf(BaseAdInfo adInfo) {
        return TEMPLATE_DEFAULT;
    }
}
