package com.zeus.pay.impl;

import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 联调工具的支付记录: 支付错误, 已支付未核销的订单
 */
public class PayDebugHelper {
    public static boolean paySucceeded;
    private static final List<String> payLogs = new ArrayList<>();
    private static final Map<String, PayOrderInfo> uncompletedOrders = new ConcurrentHashMap<>();

    public static void showError(String msg) {
        payLogs.add(DateUtils.getDateStringOfYearMonthDayHourMinuteMillis(System.currentTimeMillis()) + ":\n" + msg);
        if (SdkConfig.isDebugMode()) {
            ToastUtils.showToast(msg);
        }
    }

    public static void onPaySuccess(PayOrderInfo orderInfo) {
        paySucceeded = true;
        if (orderInfo != null && orderInfo.getZeusOrderId() != null) {
            uncompletedOrders.put(orderInfo.getZeusOrderId(), orderInfo);
        }
    }

    public static void onOrderComplete(PayOrderInfo orderInfo) {
        if (orderInfo != null && orderInfo.getZeusOrderId() != null) {
            uncompletedOrders.remove(orderInfo.getZeusOrderId());
        }
    }

    public static List<String> getPayErrors() {
        return payLogs;
    }

    public static List<String> getPayLogs() {
        return payLogs;
    }

    public static void clearPayLogs() {
        payLogs.clear();
    }

    public static Map<String, PayOrderInfo> getIncompleteOrders() {
        return uncompletedOrders;
    }

    public static Map<String, PayOrderInfo> getUncompletedOrders() {
        return uncompletedOrders;
    }

    public static void clearUncompletedOrders() {
        uncompletedOrders.clear();
    }
}
