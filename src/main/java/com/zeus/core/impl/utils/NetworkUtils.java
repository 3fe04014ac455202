package com.zeus.core.impl.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.ui.dialog.ZeusNetErrorDialog;
import com.zeus.log.api.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class NetworkUtils {
    private static final String TAG = "com.zeus.core.impl.utils.NetworkUtils";
    private static Timer netCheckTimer;
    private static ZeusNetErrorDialog netErrorDialog;

    private static NetworkInfo activeInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm != null ? cm.getActiveNetworkInfo() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = context == null ? null : activeInfo(context);
        return info != null && info.isAvailable() && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = context == null ? null : activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 网络类型：WIFI/5G/4G/3G/2G/none
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = context == null ? null : activeInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            default:
                return "3G";
        }
    }

    /**
     * 运营商：移动/联通/电信/未知
     */
    @SuppressLint("MissingPermission")
    public static String getOperatorType(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm != null ? tm.getSimOperator() : null;
            if (op != null) {
                if (op.matches("4600[0278]")) {
                    return "移动";
                } else if (op.matches("4600[169]")) {
                    return "联通";
                } else if (op.matches("46003|46005|46011")) {
                    return "电信";
                }
            }
        } catch (Exception ignore) {
        }
        return "未知";
    }

    public static void toWirelessSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "[toWirelessSettings] ", e);
        }
    }

    /**
     * 网络游戏每5秒检测网络，断网且游戏在前台时弹出网络错误对话框
     */
    public static synchronized void startNetCheckTimer() {
        if (netCheckTimer != null || ZeusSDK.getInstance().isOfflineGame()) {
            return;
        }
        netCheckTimer = new Timer("zeus-net-check", true);
        netCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isNetworkAvailable(ZeusSDK.getInstance().getContext()) && AppUtils.isGameActivity()) {
                    ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showNetErrorDialog();
                        }
                    });
                }
            }
        }, 5000, 5000);
    }

    private static void showNetErrorDialog() {
        Activity activity = ZeusPlatform.getInstance().getActivity();
        if (activity == null || activity.isFinishing() || (netErrorDialog != null && netErrorDialog.isShowing())) {
            return;
        }
        netErrorDialog = new ZeusNetErrorDialog(activity);
        netErrorDialog.show();
    }

    public static void hideNetErrorDialog() {
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (netErrorDialog != null && netErrorDialog.isShowing()) {
                    netErrorDialog.dismiss();
                }
                netErrorDialog = null;
            }
        });
    }

    public static synchronized void cancelNetCheckTimer() {
        if (netCheckTimer != null) {
            netCheckTimer.cancel();
            netCheckTimer = null;
        }
    }
}
