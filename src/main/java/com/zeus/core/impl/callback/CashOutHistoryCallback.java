/*
 * Unwraps a cash-out history response for a downstream RequestCallback, forwarding the JSON "data"
 * string only when "code" is 1 and data is non-empty. Other server codes are passed on with the
 * server's own code and "msg". A null body or a parse exception both map to -3.
 */
package com.zeus.core.impl.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class CashOutHistoryCallback implements RequestCallback {

    final RequestCallback callback;

    CashOutHistoryCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (response != null) {
                LogUtils.d(ZeusApi.TAG, "[query cash out history response] " + response);
                JSONObject jData = JSON.parseObject(response);
                int code = jData.getIntValue("code");
                String msg = jData.getString("msg");
                // A success code with empty data still fails, but under code 1 itself:
                // {"code":1,"data":""} gives onFailed(1, "data is null"), so callers cannot read
                // code 1 alone as success.
                if (code == 1) {
                    String data = jData.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(code, "data is null");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(code, msg);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFailed(-3, "response is null.");
                }
            }
        } catch (Exception e) {
            // Exceptions raised while parsing pass on their own message under -3, the same code a
            // null body gets.
            LogUtils.e(ZeusApi.TAG, "JSONException", e);
            if (callback != null) {
                callback.onFailed(-3, e.getMessage());
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
