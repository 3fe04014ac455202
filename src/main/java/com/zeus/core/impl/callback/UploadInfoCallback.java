/*
 * Handles the reply to an info upload only by logging. A parsed "success" flag selects a debug or
 * warning line, transport failures are logged with their code, and nothing is forwarded to any
 * caller.
 */
package com.zeus.core.impl.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class UploadInfoCallback implements RequestCallback {

    @Override
    public void onSuccess(String response) {
        LogUtils.d(ZeusApi.TAG, "[upload info response] " + response);
        // A null response is only logged above, then ignored.
        if (null != response) {
            JSONObject json = JSON.parseObject(response);
            if (json.getBoolean("success")) {
                LogUtils.d(ZeusApi.TAG, "[upload info success] ");
            } else {
                LogUtils.w(ZeusApi.TAG, "[upload info failed] ");
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(ZeusApi.TAG, "[upload info failed] code=" + code + " ,msg=" + msg);
    }

}
