package com.zeus.pay.api;

import android.app.Activity;

import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.channel.PayManager;

/**
 * 支付对外接口
 */
public class ZeusPay {
    private static final Object LOCK = new Object();
    private static ZeusPay sInstance;

    private ZeusPay() {
    }

    public static ZeusPay getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusPay();
                }
            }
        }
        return sInstance;
    }

    public void pay(Activity activity, PayParams payParams, OnPayListener onPayListener) {
        PayManager.getInstance().pay(activity, payParams, onPayListener);
    }

    public void gameReceivePaySuccess(PayOrderInfo orderInfo) {
        PayManager.getInstance().reportOrderComplete(orderInfo, true);
    }

    public void reportOrderComplete(PayOrderInfo orderInfo, boolean isHandleSuccess) {
        PayManager.getInstance().reportOrderComplete(orderInfo, isHandleSuccess);
    }

    public void queryPayOrderInfo(OnQueryPayOrderListener onQueryPayOrderListener) {
        PayManager.getInstance().queryPayOrder(onQueryPayOrderListener);
    }
}
