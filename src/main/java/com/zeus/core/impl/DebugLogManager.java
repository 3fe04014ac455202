package com.zeus.core.impl;

import com.zeus.analytics.impl.ifc.AnalyticsChannel;
import com.zeus.core.impl.base.LogResult;
import com.zeus.core.impl.base.LogType;
import com.zeus.core.impl.debugtool.CheckItem;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 调试工具检测项记录：保存各环节最近一次的结果
 */
public class DebugLogManager {
    private static final String TAG = "com.zeus.core.impl.DebugLogManager";
    private static final Map<LogType, LogResult> results = new ConcurrentHashMap<>();
    private static final Map<AnalyticsChannel, LogResult> analyticsResults = new ConcurrentHashMap<>();
    private static final Map<AnalyticsChannel, String> analyticsDetails = new ConcurrentHashMap<>();

    public static void log(LogType type, LogResult result, String msg) {
        LogUtils.d(TAG, "[" + type + "] " + result + " " + msg);
        if (type != null && result != null) {
            results.put(type, result);
        }
    }

    public static void log(AnalyticsChannel channel, LogResult result, String msg) {
        LogUtils.d(TAG, "[" + channel + "] " + result + " " + msg);
        if (channel != null && result != null) {
            analyticsResults.put(channel, result);
            analyticsDetails.put(channel, msg == null ? "" : msg);
        }
    }

    private static CheckItem.Status toStatus(LogResult result) {
        return result == null ? CheckItem.Status.UNKNOWN : CheckItem.Status.valueOf(result.name());
    }

    private static CheckItem item(CheckItem.CheckKind kind, LogType type) {
        return new CheckItem(kind, toStatus(results.get(type)));
    }

    public static CheckItem application() {
        return item(CheckItem.CheckKind.ZEUS_APPLICATION, LogType.ZEUS_APPLICATION);
    }

    public static CheckItem sdkInit() {
        return item(CheckItem.CheckKind.ZEUS_INIT, LogType.ZEUS_INIT);
    }

    public static CheckItem isAgreePrivacyPolicy() {
        return item(CheckItem.CheckKind.PRIVACY_POLICY, LogType.PRIVACY_POLICY);
    }

    public static CheckItem activityLifecycle() {
        return item(CheckItem.CheckKind.ACTIVITY_LIFECYCLE, LogType.ACTIVITY_LIFECYCLE);
    }

    public static CheckItem exitGame() {
        return item(CheckItem.CheckKind.EXIT_GAME, LogType.EXIT_GAME);
    }

    public static CheckItem payPlatInit() {
        return item(CheckItem.CheckKind.PAY_PLAT_INIT, LogType.PAY_PLAT);
    }

    public static CheckItem queryPayOrderInfo() {
        return item(CheckItem.CheckKind.QUERY_PAY_ORDER_INFO, LogType.QUERY_PAY_ORDER_INFO);
    }

    public static CheckItem isRealNameCertification() {
        return item(CheckItem.CheckKind.REAL_NAME, LogType.REAL_NAME);
    }

    public static List<CheckItem> getAnalyticsCheckResult() {
        List<CheckItem> list = new ArrayList<>();
        for (Map.Entry<AnalyticsChannel, LogResult> entry : analyticsResults.entrySet()) {
            CheckItem.CheckKind kind;
            switch (entry.getKey()) {
                case ALIYUN:
                    kind = CheckItem.CheckKind.ALIYUN_ANALYTICS;
                    break;
                case UMENG:
                    kind = CheckItem.CheckKind.UMENG_ANALYTICS;
                    break;
                case ES:
                    kind = CheckItem.CheckKind.SDO_ANALYTICS;
                    break;
                default:
                    kind = CheckItem.CheckKind.REYUN_ANALYTICS;
                    break;
            }
            CheckItem item = new CheckItem(kind, toStatus(entry.getValue()));
            item.detail = analyticsDetails.get(entry.getKey());
            list.add(item);
        }
        return list;
    }

    public static void destroy() {
        results.clear();
        analyticsResults.clear();
        analyticsDetails.clear();
    }
}
