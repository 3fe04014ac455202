package com.zeus.cash.api;

/**
 * 提现订单查询回调, data为服务端返回的json
 */
public interface OnQueryCashOutOrderListener {

    void onSuccess(String data);

    void onFailed(int code, String msg);
}
