package com.zeus.core.impl.utils;

import android.os.Bundle;

import com.zeus.core.impl.channel.ParamMap;
import com.zeus.core.impl.channel.SdkConfig;

/**
 * 渠道参数：先取assets配置，缺省再取manifest meta-data
 */
public class ParamsUtils {

    public static String getString(String key) {
        ParamMap params = SdkConfig.getParams();
        if (params != null && params.hasKey(key)) {
            return params.getString(key);
        }
        Bundle metaData = SdkConfig.getMetaData();
        if (metaData != null && metaData.containsKey(key)) {
            return String.valueOf(metaData.get(key));
        }
        return null;
    }

    public static boolean getBoolean(String key) {
        return "true".equalsIgnoreCase(getString(key));
    }
}
