/*
 * Reports a pay-order query: channel pay results on success, or a code and message on failure.
 */
package com.zeus.pay.impl.ifc;

import com.zeus.pay.impl.ifc.entity.ChannelPayResult;

import java.util.List;

/**
 * sdk的充值消费查询事件回调
 */
public interface OnQueryPayOrderInfoListener {

    void onQuerySuccess(List<ChannelPayResult> payInfos);

    void onQueryFailed(int code, String msg);

}
