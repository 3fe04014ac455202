package com.zeus.pay.impl.ifc;

import com.zeus.core.impl.base.IService;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

/**
 * 渠道支付插件(服务名 pay_service)
 */
public interface IPayService extends IService {

    String getPayPlatform();

    void pay(PayParams payParams, OnPayListener onPayListener);

    void queryPayOrderInfo(OnQueryPayOrderInfoListener onQueryPayOrderInfoListener);

    void reportOrderComplete(PayOrderInfo orderInfo, boolean volatileOrder);

    boolean isSupportMethod(String methodName);
}
