package com.zeus.analytics.impl.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.utils.FileUtils;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsParamsUtils {

    private static final String TAG = AnalyticsParamsUtils.class.getName();

    private static Map<String, String> sParams = new HashMap<>();

    public static void loadParams(Context context, String assetName) {
        Map<String, String> params = FileUtils.parseAssetsKeyValueConfigFile(context, assetName);
        sParams = params != null ? params : new HashMap<String, String>();
        LogUtils.d(TAG, "[analytics params] " + sParams.keySet());
    }

    public static Map<String, String> getParams(String channelKey) {
        String value = sParams.get(channelKey);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            Map<String, String> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : JSON.parseObject(value).entrySet()) {
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return map;
        } catch (Exception e) {
            LogUtils.e(TAG, "[analytics params error] " + channelKey);
            return null;
        }
    }
}
