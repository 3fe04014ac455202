/*
 * Extracts a city code from the JSON "data" field and passes it to the wrapped callback when
 * "code" is 1. Every other outcome falls through to a single onFailed(-1, "") call: an empty body,
 * another code, empty data or a parse exception. The cause then shows only in the logged response.
 */
package com.zeus.core.impl.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class CityCodeCallback implements RequestCallback {

    CityCodeCallback(RequestCallback callback) {
        this.callback = callback;
    }

    final RequestCallback callback;

    @Override
    public void onSuccess(String response) {
        LogUtils.d(ZeusApi.TAG, "[get city code response] " + response);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject responsObj = JSON.parseObject(response);
                int code = responsObj.getIntValue("code");
                if (code == 1) {
                    String cityCode = responsObj.getString("data");
                    if (!TextUtils.isEmpty(cityCode)) {
                        if (callback != null) {
                            callback.onSuccess(cityCode);
                        }
                        // Returning here is what keeps the success path from reaching the shared
                        // failure call below.
                        return;
                    }
                }
            } catch (Exception e) {
                // parse errors are reported as a plain failure below
            }
        }
        if (callback != null) {
            callback.onFailed(-1, "");
        }
    }

    /**
     * Request-layer failures are logged and then forwarded with their original code and message.
     */
    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(ZeusApi.TAG, "[get city code failed] code=" + code + ",msg=" + msg);
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
