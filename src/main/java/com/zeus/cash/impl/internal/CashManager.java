package com.zeus.cash.impl.internal;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.cash.api.OnCashOutListener;
import com.zeus.cash.api.OnCashOutStateListener;
import com.zeus.cash.api.OnQueryCashOutHistoryListener;
import com.zeus.cash.api.OnQueryCashOutOrderListener;
import com.zeus.cash.api.entity.CashOutInfo;
import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.cash.impl.ui.CashOutDialog;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 提现管理: 提现下单, 订单和历史查询, 状态监听, 提现UI
 */
public class CashManager {
    static final String TAG = "com.zeus.cash.impl.internal.CashManager";

    private static final List<OnCashOutStateListener> sStateListeners = new CopyOnWriteArrayList<>();
    private static final Map<String, Integer> sStates = new ConcurrentHashMap<>();
    public static void init(Application application) {
        LogUtils.d(TAG, "[cash manager init] " + application.getPackageName());
    }

    public static void destroy() {
        sStateListeners.clear();
        sStates.clear();
    }

    public static void addOnCashOutStateListener(OnCashOutStateListener listener) {
        if (listener != null && !sStateListeners.contains(listener)) {
            sStateListeners.add(listener);
        }
    }

    public static void showCashOutUI(Activity activity, final int cashOutType, final ArrayList<CashOutItemInfo> items) {
        final Activity act = activity != null ? activity : ZeusPlatform.getInstance().getActivity();
        if (act == null || act.isFinishing() || items == null || items.isEmpty()) {
            LogUtils.e(TAG, "[show cash out ui failed] activity or item list is empty");
            return;
        }
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new CashOutDialog(act, cashOutType, items).show();
            }
        });
    }

    public static void cashOut(CashOutInfo info, final OnCashOutListener listener) {
        if (info == null || info.getAmount() <= 0 || TextUtils.isEmpty(info.getCpBizNo())) {
            onResult(listener, false, -1, "cash out info is invalid");
            return;
        }
        final String cpBizNo = info.getCpBizNo();
        JSONObject json = (JSONObject) JSON.toJSON(info);
        json.put("appKey", ZeusSDK.getInstance().getAppKey());
        json.put("channel", ZeusSDK.getInstance().getChannelName());
        json.put("userId", ZeusSDK.getInstance().getUserId());
        LogUtils.d(TAG, "[cash out] " + json);
        ZeusApi.cashOut(json.toJSONString(), new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                notifyState(cpBizNo, data, "ok");
                onResult(listener, true, 0, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.e(TAG, "[cash out failed] code=" + code + ",msg=" + msg);
                notifyState(cpBizNo, null, msg);
                onResult(listener, false, code, msg);
            }
        });
    }

    public static void queryCashOutOrderResult(final String cpBizNo, final OnQueryCashOutOrderListener listener) {
        if (TextUtils.isEmpty(cpBizNo)) {
            onResult(listener, false, -1, "cpBizNo is empty");
            return;
        }
        ZeusApi.queryCashOutOrder(cpBizNo, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                notifyState(cpBizNo, data, "ok");
                onResult(listener, true, 0, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                onResult(listener, false, code, msg);
            }
        });
    }

    public static void queryCashOutHistoryList(final OnQueryCashOutHistoryListener listener) {
        ZeusApi.loadCashOutHistory(new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                onResult(listener, true, 0, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                onResult(listener, false, code, msg);
            }
        });
    }

    /** 订单状态取自服务端返回的订单(state字段), 请求失败时为-1; 状态变化时通知监听 */
    static void notifyState(final String cpBizNo, String order, final String msg) {
        int state = -1;
        if (order != null) {
            try {
                state = JSON.parseObject(order).getIntValue("state");
            } catch (Exception e) {
                state = 0;
            }
        }
        final int s = state;
        Integer old = sStates.put(cpBizNo, s);
        if (old != null && old == s) {
            return;
        }
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (OnCashOutStateListener l : sStateListeners) {
                    l.onCashOutStateChanged(cpBizNo, s, msg);
                }
            }
        });
    }

    static void onResult(final Object listener, final boolean success, final int code, final String msg) {
        if (listener == null) {
            return;
        }
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener instanceof OnCashOutListener) {
                    if (success) ((OnCashOutListener) listener).onSuccess(msg);
                    else ((OnCashOutListener) listener).onFailed(code, msg);
                } else if (listener instanceof OnQueryCashOutOrderListener) {
                    if (success) ((OnQueryCashOutOrderListener) listener).onSuccess(msg);
                    else ((OnQueryCashOutOrderListener) listener).onFailed(code, msg);
                } else if (listener instanceof OnQueryCashOutHistoryListener) {
                    if (success) ((OnQueryCashOutHistoryListener) listener).onSuccess(msg);
                    else ((OnQueryCashOutHistoryListener) listener).onFailed(code, msg);
                }
            }
        });
    }
}
