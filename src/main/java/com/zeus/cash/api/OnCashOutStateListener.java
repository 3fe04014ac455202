package com.zeus.cash.api;

/**
 * 提现状态监听: state为服务端订单状态, 提现请求失败时为-1
 */
public interface OnCashOutStateListener {

    void onCashOutStateChanged(String cpBizNo, int state, String msg);
}
