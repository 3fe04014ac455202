// Stand-in for the MiMo ad SDK internals (com.miui.zeus.mimo.sdk, not on Maven Central) used by the three MiMo files of
// src/main/java: MiMo is never initialised here, so no ad is requested or shown.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdErrorInfo {
    private final MimoAdError error;

    public AdErrorInfo(MimoAdError error) {
        this.error = error;
    }

    public int getCode() {
        return error.ERROR_CODE;
    }

    public String getMessage() {
        return error.ERROR_MSG;
    }
}
