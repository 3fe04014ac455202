package com.zeus.cash.api;

/**
 * 提现历史记录查询回调, data为服务端返回的json
 */
public interface OnQueryCashOutHistoryListener {

    void onSuccess(String data);

    void onFailed(int code, String msg);
}
