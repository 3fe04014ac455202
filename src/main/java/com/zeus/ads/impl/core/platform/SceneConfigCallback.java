package com.zeus.ads.impl.core.platform;

import com.alibaba.fastjson.JSON;
import com.zeus.ads.impl.api.entity.AdSceneConfig;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

/**
 * load_ad_config 的结果: 各广告场景的展示概率
 */
class SceneConfigCallback implements RequestCallback {

    @Override
    public void onSuccess(String response) {
        try {
            AdSceneConfig config = JSON.parseObject(response, AdSceneConfig.class);
            if (config != null && config.getCode() == 1) {
                AdSceneManager.sceneConfig = config;
                ZeusCache.getInstance().saveString("ads_scene_config", response);
                ZeusCache.getInstance().saveBoolean("ads_has_ad_config", config.getData() != null);
                LogUtils.d(AdSceneManager.TAG, "[load ad scene config success] " + response);
                return;
            }
            LogUtils.e(AdSceneManager.TAG, "[load ad scene config failed] " + response);
        } catch (Exception e) {
            LogUtils.e(AdSceneManager.TAG, "[load ad scene config failed] " + e.getMessage());
        }
    }

    @Override
    public void onFailed(int code, String message) {
        LogUtils.e(AdSceneManager.TAG, "[load ad scene config failed] code=" + code + ",msg=" + message);
    }
}
