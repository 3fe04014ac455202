/*
 * Parses the server's reply to an order submission and, when the success flag is true, hands the
 * string in its data field to the wrapped callback. The reply is logged before the null check, so
 * a null reply is logged too and then reported as -2. A false or missing success flag reports -3
 * with the server's message, the same code used for parse exceptions, so callers cannot tell those
 * two apart by code.
 */
package com.zeus.core.impl.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class OrderSubmitCallback implements RequestCallback {

    final RequestCallback callback;

    OrderSubmitCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.d(ZeusApi.TAG, "[order to server response] " + response);
        if (null == response) {
            if (null != callback) {
                callback.onFailed(-2, "response is null.");
            }
            return;
        }

        try {
            JSONObject json = JSON.parseObject(response);
            Boolean success = json.getBoolean("success");
            String data = null;
            if (success != null && success) {
                data = json.getString("data");
                if (null != callback) {
                    callback.onSuccess(data);
                }
            } else {
                if (null != callback) {
                    callback.onFailed(-3, json.getString("message"));
                }
            }
        } catch (Exception e) {
            if (null != callback) {
                callback.onFailed(-3, e.getMessage());
            }
            LogUtils.e(ZeusApi.TAG, "JSONException", e);
        }
    }

    @Override
    public void onFailed(int code, String message) {
        if (null != callback) {
            callback.onFailed(code, message);
        }
    }

}
