// Stand-in for the MiMo ad SDK internals (com.miui.zeus.mimo.sdk, not on Maven Central) used by the three MiMo files of
// src/main/java: MiMo is never initialised here, so no ad is requested or shown.
package com.miui.zeus.mimo.sdk;

import android.util.Log;

import java.util.Arrays;

public class AdLogger {
    public static void debug(String tag, Object... parts) {
        Log.d(tag, Arrays.toString(parts));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
