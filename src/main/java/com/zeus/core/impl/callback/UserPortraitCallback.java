/*
 * Parses the user portrait reply and hands its data object, still as a JSONObject, to a Callback.
 * Success needs both a true success flag and a non-null data object. Failure codes differ from the
 * sibling callbacks: a null reply, a missing data object and exceptions all give -3. A false or
 * missing success flag gives -2 with a fixed text instead of any server message, and transport
 * failures pass through unchanged.
 */
package com.zeus.core.impl.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class UserPortraitCallback implements RequestCallback {
    final Callback callback;

    UserPortraitCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (null != response) {
                LogUtils.d(ZeusApi.TAG, "[load user portrait result] " + response);
                JSONObject json = JSON.parseObject(response);
                Boolean success = json.getBoolean("success");
                if (success != null && success) {
                    // getJSONObject yields null when data is absent, which is routed to -3 below
                    // instead of being passed on.
                    JSONObject data = json.getJSONObject("data");
                    if (null != data) {
                        if (null != callback) {
                            callback.onSuccess(data);
                        }
                    } else {
                        if (null != callback) {
                            callback.onFailed(-3, "data is null.");
                        }
                    }
                } else {
                    if (null != callback) {
                        callback.onFailed(-2, "request failed.");
                    }
                }
            } else {
                if (null != callback) {
                    callback.onFailed(-3, "response is null.");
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
