/*
 * Interprets the JSON reply of a version-update check for a wrapped RequestCallback. onSuccess
 * requires code 1 and a non-empty data string, which it forwards as the success value, and maps
 * every other outcome to onFailed with -2 or -3. onFailed passes transport errors through
 * unchanged.
 */
package com.zeus.core.impl.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class VersionUpdateCallback implements RequestCallback {

    final RequestCallback callback;

    VersionUpdateCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (response != null) {
                LogUtils.d(LogTags.TAG, "[check version update response] " + response);

                JSONObject root = JSON.parseObject(response);
                int code = root.getIntValue("code");
                String msg = root.getString("msg");

                // Any code other than 1, including 0 when code is absent, ends here with the
                // server's msg.
                if (code != 1) {
                    if (callback != null) {
                        callback.onFailed(-2, msg);
                    }
                    return;
                }

                String updateChannel = root.getString("data");
                // TextUtils.isEmpty treats both a missing data field and an empty string as a
                // failure.
                if (!TextUtils.isEmpty(updateChannel)) {
                    if (callback != null) {
                        callback.onSuccess(updateChannel);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(-2, "data is null");
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFailed(-3, "response is null.");
                }
            }

        } catch (Exception e) {
            // Catches parse errors and exceptions from the wrapped onSuccess, reporting the
            // exception message with -3.
            LogUtils.e(LogTags.TAG, "JSONException", e);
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
