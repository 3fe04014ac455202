/*
 * Checks the server reply to a CD key redemption and passes the redeemed product to a wrapped
 * RequestCallback only after signature verification. onSuccess requires code 1 plus non-empty
 * data, timestamp and sign, then parses data into a string map. It adds the timestamp and verifies
 * sign over SignUtils.buildSignContent of that map with the embedded key string. Every failure on
 * this path is reported as 1102, while onFailed forwards transport errors unchanged.
 */
package com.zeus.core.impl.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.storage.SignUtils;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;
import java.util.Map;

final class UseCdKeyCallback implements RequestCallback {

    final RequestCallback callback;

    UseCdKeyCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {

        if (null != response) {
            try {
                JSONObject json = JSON.parseObject(response);
                LogUtils.i(ZeusApi.TAG, "[use cd key result] " + json.toJSONString());
                int code = json.getIntValue("code");
                String msg = json.getString("msg");
                // data / timestamp / sign
                String data = json.getString("data");
                String timestamp = json.getString("timestamp");
                String sign = json.getString("sign");
                // Any one missing part fails fast, e.g. code 0 gives onFailed(1102, msg) with the
                // server's msg.
                if (code != 1 || TextUtils.isEmpty(data) || TextUtils.isEmpty(timestamp) || TextUtils.isEmpty(sign)) {
                    if (null != callback) {
                        callback.onFailed(1102, msg);
                    }
                    return;
                }
                Map<String, String> params = JSON.parseObject(data, HashMap.class);
                if (null == params || params.size() <= 0) {
                    if (null != callback) {
                        callback.onFailed(1102, "参数解析错误");
                    }
                    return;
                }
                // Must run before buildSignContent, because the content checked against sign
                // includes the timestamp alongside the data fields.
                params.put("timestamp", timestamp);
                boolean bVerify = SignUtils.verifySignature(SignUtils.buildSignContent(params), sign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCSHP7liZINIKc0mOVmXFq0VoP34ZcYkWGHEBh8no/5F5JfGpRxVG6407XRzGHmpCqwQJPpBYqR3lHmhef2OoBblvVLzIKqbrX7+Pju7RR75JR6mMbtiAcK4vIIbQ+YYFBTezo/kN6ar2+X4Y2JfkxcXeJr9aTlJl07fv5WoAcYDwIDAQAB");
                if (!bVerify) {
                    if (null != callback) {
                        callback.onFailed(1102, "验签失败");
                    }
                    return;
                }
                if (null != callback) {
                    // Example: data {"product":"p1"} with a matching timestamp and sign yields
                    // onSuccess("p1"); a map without "product" passes null.
                    callback.onSuccess(params.get("product"));
                }
            } catch (Exception e) {
                LogUtils.e(ZeusApi.TAG, "[use cd key exception]" + e.getMessage());
                if (null != callback) {
                    callback.onFailed(1102, "[use cd key exception]" + e.getMessage());
                }
            }
        } else {
            if (null != callback) {
                callback.onFailed(1102, "response is null.");
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (null != callback) {
            callback.onFailed(code, msg);
        }
    }

}
