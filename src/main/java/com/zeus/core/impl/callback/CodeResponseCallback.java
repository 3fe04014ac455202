/*
 * Validates a code-style JSON response and hands its "data" string to the wrapped callback.
 * Success needs both code 1 and non-empty data. Anything else reports -2 with the server's "msg",
 * and the server's own code is dropped.
 */
package com.zeus.core.impl.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class CodeResponseCallback implements RequestCallback {

    final RequestCallback callback;

    CodeResponseCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (response != null) {
                JSONObject jData = JSON.parseObject(response);
                int code = jData.getIntValue("code");
                String msg = jData.getString("msg");
                String data = jData.getString("data");
                // For example {"code":1,"data":""} fails with -2 and whatever "msg" holds, which
                // is null when the key is absent.
                if (code == 1 && !TextUtils.isEmpty(data)) {
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(-2, msg);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFailed(-3, "response is null.");
                }
            }
        } catch (Exception e) {
            // A null body and a parse exception share -3, distinct from the -2 used for
            // server-side refusals.
            LogUtils.e(ZeusApi.TAG, "JSONException", e);
            if (callback != null) {
                callback.onFailed(-3, "data error.");
            }
        }
    }

    /**
     * Transport failures are forwarded unchanged.
     */
    @Override
    public void onFailed(int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
