/*
 * Parses the server's reply to a question submission and reports success when its code field
 * equals 1, passing the data field as a string. Any other code, including a missing one that reads
 * as 0, reports -2 with the server's msg. A null reply also reports -2 and exceptions report -3,
 * while transport failures pass through onFailed.
 */
package com.zeus.core.impl.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class SubmitQuestionCallback implements RequestCallback {
    final RequestCallback callback;

    SubmitQuestionCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (null != response) {
                LogUtils.d(ZeusApi.TAG, "[load submit question response] " + response);
                JSONObject json = JSON.parseObject(response);
                int code = json.getIntValue("code");
                String msg = json.getString("msg");
                // data info
                String data = json.getString("data");
                if (code == 1) {
                    if (null != callback) {
                        callback.onSuccess(data);
                    }
                } else {
                    if (null != callback) {
                        callback.onFailed(-2, msg);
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
