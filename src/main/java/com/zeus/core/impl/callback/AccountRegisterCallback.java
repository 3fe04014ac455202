/*
 * Turns the raw account-registration response into a result for a Callback. The JSON "code"
 * decides the outcome: when it is 1, the "data" string is handed on. A server refusal or a null
 * body becomes onFailed(-2, …), and a parse error becomes onFailed(-1, …). Transport failures pass
 * through untouched.
 */
package com.zeus.core.impl.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class AccountRegisterCallback implements RequestCallback {

    /**
     * May be null; every path checks it before calling, so with no callback the result is simply
     * dropped.
     */
    final Callback callback;

    AccountRegisterCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.d(ZeusApi.TAG, "[account register response] " + response);
        try {
            if (response != null) {
                JSONObject jData = JSON.parseObject(response);
                int code = jData.getIntValue("code");
                String msg = jData.getString("msg");
                String data = jData.getString("data");
                // Only 1 is success; getIntValue yields 0 when "code" is absent, so {"msg":"x"}
                // fails with -2 and message x.
                if (code == 1) {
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

    @Override
    public void onFailed(int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
