/*
 * Parses a user refresh reply into an AuthTokenInfo and delivers it to a Callback. Unlike the
 * other callbacks here, failures use positive codes. Code 205 covers a null reply, a false or
 * missing success flag, and data that AuthTokenInfo.fromJson cannot turn into a token; 202 covers
 * any exception thrown while parsing. Server rejections are logged with their message before being
 * forwarded, and transport failures pass through onFailed with their own codes.
 */
package com.zeus.core.impl.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.account.model.AuthTokenInfo;
import com.zeus.log.api.LogUtils;

final class UserRefreshCallback implements RequestCallback {
    final Callback callback;

    UserRefreshCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        if (response != null) {
            try {
                LogUtils.d(ZeusApi.TAG, "[user refresh response] " + response);
                JSONObject json = JSON.parseObject(response);
                Boolean success = json.getBoolean("success");
                if (success != null && success) {
                    JSONObject data = json.getJSONObject("data");
                    // A null result from fromJson is treated as malformed data and reported as 205
                    // instead of being passed on.
                    AuthTokenInfo tokenInfo = AuthTokenInfo.fromJson(data);
                    if (tokenInfo != null) {
                        if (null != callback) {
                            callback.onSuccess(tokenInfo);
                        }
                    } else {
                        if (null != callback) {
                            callback.onFailed(205, "data info error");
                        }
                    }
                } else {
                    String message = json.getString("message");
                    LogUtils.e(ZeusApi.TAG, "[user refresh failed] " + message);
                    if (null != callback) {
                        callback.onFailed(205, message);
                    }
                }
            } catch (Exception e) {
                // Not logged, unlike the server rejection path above.
                if (null != callback) {
                    // json parse exception
                    callback.onFailed(202, e.getMessage());
                }
            }
        } else {
            if (null != callback) {
                callback.onFailed(205, "response is null.");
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
