package com.zeus.ads.impl.core.platform.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.FileUtils;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 各广告平台的参数(adAppId、各类广告位ID), 来自 assets/zeus_ads_default_params:
 * 每行 平台值={"videoPosId":"...",...}
 */
public final class PlatformConfig {
    private static final String TAG = "com.zeus.ads.impl.core.platform.config.PlatformConfig";
    private static Map<String, String> platformParams;

    public static synchronized Map<String, String> getPosIds(AdPlatform platform) {
        if (platformParams == null) {
            platformParams = FileUtils.parseAssetsKeyValueConfigFile(ZeusSDK.getInstance().getContext(),
                    "zeus_ads_default_params");
        }
        String json = platform != null && platformParams != null ? platformParams.get(platform.getValue()) : null;
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "[ad platform params error] " + platform + "=" + json);
            return null;
        }
    }
}
