// Stand-in for the Umeng common SDK's UMConfigure (com.umeng.umsdk:common): keeps the configuration locally,
// sends nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    static String sAppKey;
    static String sChannel;
    static boolean sPolicyGranted;
    static boolean sInit;
    static boolean sLogEnabled;

    public static void preInit(Context context, String appKey, String channel) {
        sAppKey = appKey;
        sChannel = channel;
        sInit = false;
        log("preInit " + appKey + " " + channel);
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        sPolicyGranted = granted;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
        sInit = sPolicyGranted;
        log("init " + appKey + " " + channel + " " + sInit);
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static boolean isInit() {
        return sInit;
    }

    public static void log(String msg) {
        if (sLogEnabled) {
            Log.d("UMConfigure", msg);
        }
    }
}
