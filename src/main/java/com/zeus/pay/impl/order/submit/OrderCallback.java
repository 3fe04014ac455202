/*
 * Adapts a network RequestCallback to the caller's Callback for one order submission. On success
 * it wraps the order id it was built with and the server's response string in an OrderInfo. On
 * failure it passes the code and message through unchanged. Both paths log first, and a null
 * callback is allowed.
 */
package com.zeus.pay.impl.order.submit;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class OrderCallback implements RequestCallback {
    final String orderId;
    final Callback callback;

    OrderCallback(String orderId, Callback callback) {
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        OrderInfo orderInfo = new OrderInfo(orderId, response);
        LogUtils.d(OrderSubmitter.TAG, "[order to server success] " + orderInfo);
        if (callback != null) {
            callback.onSuccess(orderInfo);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        String failedMsg = "[向服务器下单失败] code=" + code + ",msg=" + msg;
        LogUtils.w(OrderSubmitter.TAG, failedMsg);
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
