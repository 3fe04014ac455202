/*
 * Parses the server's reply to an account destroy request and forwards the outcome to a wrapped
 * callback. A true success flag passes the server's message to onSuccess. A false or missing flag,
 * or a null reply, gives -2, and any exception while parsing or reading fields gives -3. Transport
 * failures pass through onFailed unchanged, and a null wrapped callback simply drops every result.
 */
package com.zeus.core.impl.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class AccountDestroyCallback implements RequestCallback {
    final RequestCallback callback;

    AccountDestroyCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (null != response) {
                LogUtils.d(ZeusApi.TAG, "[account destroy response] " + response);
                JSONObject json = JSON.parseObject(response);
                Boolean success = json.getBoolean("success");
                String message = json.getString("message");
                // A missing success field reads as null, so it counts as failure instead of being
                // unboxed.
                if (success != null && success) {
                    if (null != callback) {
                        callback.onSuccess(message);
                    }
                } else {
                    if (null != callback) {
                        callback.onFailed(-2, message);
                    }
                }
            } else {
                if (null != callback) {
                    callback.onFailed(-2, "response is null.");
                }
            }
        } catch (Exception e) {
            LogUtils.e(ZeusApi.TAG, "JSONException", e);
            if (null != callback) {
                callback.onFailed(-3, e.getMessage());
            }
        }
    }

    @Override
    public void onFailed(int code, String message) {
        if (null != callback) {
            callback.onFailed(code, message);
        }
    }

}
