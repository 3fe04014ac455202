package com.zeus.cash.api;

/**
 * 提现回调, data为服务端返回的json
 */
public interface OnCashOutListener {

    void onSuccess(String data);

    void onFailed(int code, String msg);
}
