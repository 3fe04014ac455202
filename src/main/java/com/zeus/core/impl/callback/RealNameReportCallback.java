/*
 * Interprets the JSON reply of a real-name certification report for a wrapped RequestCallback.
 * onSuccess parses code and msg, then forwards either an empty success or a failure with a
 * negative code. onFailed passes transport errors through unchanged.
 */
package com.zeus.core.impl.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class RealNameReportCallback implements RequestCallback {

    final RequestCallback callback;

    RealNameReportCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (response != null) {
                LogUtils.d(LogTags.TAG, "[real name certification report response] " + response);

                JSONObject root = JSON.parseObject(response);
                // A missing code reads as 0, so such a reply fails with -2 and whatever msg holds.
                int code = root.getIntValue("code");
                String msg = root.getString("msg");

                if (code == 1) {
                    if (callback != null) {
                        // Success carries no payload; the caller only learns that code was 1.
                        callback.onSuccess("");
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
            // Also catches exceptions thrown by the wrapped onSuccess, so that callback then gets
            // onFailed with -3 as well.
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
