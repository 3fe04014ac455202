/*
 * Checks the pay-order upload response and, when "code" is 1, hands the whole raw response body to
 * the wrapped callback, not just a data field. Other codes become -2 with a fixed message. A null
 * body or a parse exception becomes -3.
 */
package com.zeus.core.impl.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class PayOrderCallback implements RequestCallback {

    final RequestCallback callback;

    PayOrderCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (response == null) {
                if (callback != null) {
                    callback.onFailed(-3, "response is null.");
                }
                return;
            }
            LogUtils.d(ZeusApi.TAG, "[upload pay order info result] " + response);
            JSONObject rObj = JSON.parseObject(response);
            int code = rObj.getIntValue("code");
            if (code == 1) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            } else {
                if (callback != null) {
                    // The server's own message is not forwarded, so callers see only this fixed
                    // text.
                    callback.onFailed(-2, "request failed.");
                }
            }
        } catch (Exception e) {
            // Parse exceptions pass on their own message under -3.
            LogUtils.e(ZeusApi.TAG, "JSONException", e);
            if (callback != null) {
                callback.onFailed(-3, e.getMessage());
            }
        }
    }

    @Override public void onFailed(int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
