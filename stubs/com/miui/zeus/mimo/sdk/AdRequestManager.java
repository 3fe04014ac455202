// Stand-in for the MiMo ad SDK internals (com.miui.zeus.mimo.sdk, not on Maven Central) used by the three MiMo files of
// src/main/java: MiMo is never initialised here, so no ad is requested or shown.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    public void request(AdRequest request) {
        request.callback.onFailure(new AdErrorInfo(MimoAdError.ERROR_2001));
    }
}
