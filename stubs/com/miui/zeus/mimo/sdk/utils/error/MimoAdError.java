// Stand-in for the MiMo ad SDK internals (com.miui.zeus.mimo.sdk, not on Maven Central) used by the three MiMo files of
// src/main/java: MiMo is never initialised here, so no ad is requested or shown.
package com.miui.zeus.mimo.sdk.utils.error;

public class MimoAdError {
    public static final MimoAdError ERROR_1001 = new MimoAdError(1001, "sdk not init");
    public static final MimoAdError ERROR_1002 = new MimoAdError(1002, "sdk init failed");
    public static final MimoAdError ERROR_2001 = new MimoAdError(2001, "no ad fill");
    public static final MimoAdError ERROR_2003 = new MimoAdError(2003, "ad info is null");
    public static final MimoAdError ERROR_2004 = new MimoAdError(2004, "network error");
    public static final MimoAdError ERROR_3000 = new MimoAdError(3000, "resource error");
    public static final MimoAdError ERROR_9002 = new MimoAdError(9002, "activity is null");

    public final int ERROR_CODE;
    public final String ERROR_MSG;

    public MimoAdError(int code, String msg) {
        ERROR_CODE = code;
        ERROR_MSG = msg;
    }
}
