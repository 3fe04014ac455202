/*
 * Pay service adapter for the Xiaomi channel that delegates the platform name, payment and
 * order-complete reporting to the MiSDK singleton, and reports every method name as supported.
 */
package com.zeus.xiaomi;

import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.PayServiceAdapter;
import com.zeus.pay.impl.ifc.entity.PayInfo;

/**
 * @Desc 米米币支付服务.
 */
public class MiPayService extends PayServiceAdapter {

    @Override
    public String getPayPlatform() {
        return MiSDK.getInstance().getPayPlatform();
    }

    @Override
    public void pay(PayInfo payInfo, OnChannelPayListener onPayListener) {
        MiSDK.getInstance().pay(payInfo, onPayListener);
    }

    @Override
    public void reportOrderComplete(PayOrderInfo orderInfo, boolean volatileOrder) {
        MiSDK.getInstance().reportOrderComplete(orderInfo, volatileOrder);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Returns true for any name, including null.
        return true;
    }
}
