package com.zeus.ads.impl.core.platform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.ads.impl.api.entity.AdPlatConfig;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

import java.util.List;

/**
 * load_ad_aggre 的结果: 各渠道各广告类型的平台权重
 */
class PlatConfigCallback implements RequestCallback {

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject root = JSON.parseObject(response);
            if (root != null && root.getIntValue("code") == 1) {
                String data = root.getString("data");
                List<AdPlatConfig> list = JSON.parseArray(data, AdPlatConfig.class);
                if (list != null) {
                    ZeusCache.getInstance().saveString("ads_aggre_config", data);
                    AdPlatformSelector.cacheChannelConfig(list);
                    LogUtils.d(AdPlatformSelector.TAG, "[load ad plat config success] " + data);
                    return;
                }
            }
            LogUtils.e(AdPlatformSelector.TAG, "[load ad plat config failed] " + response);
        } catch (Exception e) {
            LogUtils.e(AdPlatformSelector.TAG, "[load ad plat config failed] " + e.getMessage());
        }
    }

    @Override
    public void onFailed(int code, String message) {
        LogUtils.e(AdPlatformSelector.TAG, "[load ad plat config failed] code=" + code + ",msg=" + message);
    }
}
