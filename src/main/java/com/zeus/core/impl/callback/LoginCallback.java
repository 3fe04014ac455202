/*
 * Converts a login response into an AuthResult for the wrapped Callback. Unlike the code-based
 * callbacks, it reads a Boolean "success" flag and, on refusal, the "message" field. A null body
 * or a refusal reports 205. Any exception during parsing or AuthResult construction reports 202
 * with the exception text.
 */
package com.zeus.core.impl.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.log.api.LogUtils;

final class LoginCallback implements RequestCallback {

    final Callback callback;

    LoginCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        if (response == null) {
            if (callback != null) {
                callback.onFailed(205, "response is null.");
            }
            return;
        }
        try {
            LogUtils.d(ZeusApi.TAG, "[login response] " + response);
            JSONObject responseObj = JSON.parseObject(response);
            Boolean success = responseObj.getBoolean("success");
            // A missing or false flag counts as refusal; checking for null first avoids unboxing a
            // null Boolean.
            if (success != null && success) {
                JSONObject dataObj = responseObj.getJSONObject("data");
                // The "data" object goes to AuthResult.fromJson as read, and anything fromJson
                // throws lands in the 202 branch.
                AuthResult authResult = AuthResult.fromJson(dataObj);
                if (callback != null) {
                    callback.onSuccess(authResult);
                }
            } else {
                String message = responseObj.getString("message");
                LogUtils.e(ZeusApi.TAG, "[login failed] " + message);
                if (callback != null) {
                    callback.onFailed(205, message);
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailed(202, e.getMessage());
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
