/*
 * Reports a success-flag JSON response to the wrapped callback. On success it passes the "message"
 * text, not a data field. A false or missing flag and a null body both give -2, and a parse
 * exception gives -1.
 */
package com.zeus.core.impl.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class MessageCallback implements RequestCallback {

    final RequestCallback callback;

    MessageCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (response != null) {
                JSONObject jData = JSON.parseObject(response);
                Boolean success = jData.getBoolean("success");
                String message = jData.getString("message");
                // Testing for null first keeps a missing "success" key from throwing during
                // unboxing, which would otherwise land in the -1 branch.
                if (success != null && success) {
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(-2, message);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFailed(-2, "response is null.");
                }
            }
        } catch (Exception e) {
            LogUtils.e(ZeusApi.TAG, "JSONException", e);
            if (callback != null) {
                callback.onFailed(-1, "data error.");
            }
        }
    }

    /**
     * Transport failures keep their original code and message.
     */
    @Override
    public void onFailed(int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
