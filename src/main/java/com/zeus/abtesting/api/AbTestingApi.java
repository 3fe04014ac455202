/*
 * Fetches the A/B testing configuration for a group tag over HTTP GET and reduces the server
 * envelope to its "data" string. The caller's callback gets either that string or a failure code:
 * -1 when no endpoint URL is configured, -2 when the server answers without code 1 or with empty
 * data, -3 when the response cannot be parsed, and otherwise the code and message HttpClient2
 * reports.
 */
package com.zeus.abtesting.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.callback.HttpClient2;
import com.zeus.core.impl.utils.UUIDUtils;

import java.net.URLEncoder;

public final class AbTestingApi {

    public static void requestConfig(String tag, final RequestCallback callback) {
        String url = HttpClient2.getUrl("zeus_ab_testing_config");
        if (TextUtils.isEmpty(url)) {
            callback.onFailed(-1, "url is null.");
            return;
        }
        try {
            ZeusSDK sdk = ZeusSDK.getInstance();
            // App key, channel, tag and device id are each URL-encoded as UTF-8, while versionCode
            // is appended as is.
            url += "?appKey=" + URLEncoder.encode(sdk.getAppKey(), "UTF-8")
                    + "&channel=" + URLEncoder.encode(sdk.getChannelName(), "UTF-8")
                    + "&tag=" + URLEncoder.encode(tag, "UTF-8")
                    + "&deviceId=" + URLEncoder.encode(UUIDUtils.getUUID(sdk.getContext()), "UTF-8")
                    + "&versionCode=" + sdk.getAppVersionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient2.get(url, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = JSON.parseObject(response);
                    String data = json.getString("data");
                    // Success needs both code 1 and non-empty data; in any other case the server's
                    // msg field becomes the failure message.
                    if (json.getIntValue("code") == 1 && !TextUtils.isEmpty(data)) {
                        callback.onSuccess(data);
                    } else {
                        callback.onFailed(-2, json.getString("msg"));
                    }
                } catch (Exception e) {
                    callback.onFailed(-3, "data error.");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }
}
