// Stand-in for the MiMo ad SDK internals (com.miui.zeus.mimo.sdk, not on Maven Central) used by the three MiMo files of
// src/main/java: MiMo is never initialised here, so no ad is requested or shown.
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class AdTypeChecker {
    public static boolean isMixedMediaAd(BaseAdInfo adInfo) {
        return !TextUtils.isEmpty(adInfo.getVideoUrl()) && !TextUtils.isEmpty(adInfo.getAssetImageUrl());
    }
}
