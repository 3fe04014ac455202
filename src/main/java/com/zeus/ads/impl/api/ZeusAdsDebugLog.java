package com.zeus.ads.impl.api;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.log.api.LogUtils;

/**
 * 广告流程的调试日志(统计另行上报)
 */
public final class ZeusAdsDebugLog {
    private static final String TAG = "com.zeus.ads.impl.api.ZeusAdsDebugLog";

    private static void log(String step, AdType adType, String scene) {
        LogUtils.d(TAG, "[" + adType + "] " + step + ", scene=" + scene);
    }

    public static void onRequest(AdType adType, String scene) {
        log("request", adType, scene);
    }

    public static void onLoaded(AdType adType, String scene) {
        log("loaded", adType, scene);
    }

    public static void onFailed(AdType adType, String scene, int code, String msg) {
        log("failed, code=" + code + ", msg=" + msg, adType, scene);
    }

    public static void callShow(AdType adType, String scene) {
        log("call show", adType, scene);
    }

    public static void onShow(AdType adType, String scene) {
        log("show", adType, scene);
    }

    public static void onClick(AdType adType, String scene) {
        log("click", adType, scene);
    }

    public static void onFinish(AdType adType, String scene) {
        log("play finish", adType, scene);
    }

    public static void onReward(AdType adType, String scene) {
        log("reward", adType, scene);
    }

    public static void onRewardFailed(AdType adType, String scene) {
        log("reward failed", adType, scene);
    }
}
