/*
 * Decides for each request whether an ad type may be shown in a named scene, using a per-type list
 * of scenes, each with a percentage ratio. The config is read lazily from the cached JSON the
 * first time it is needed while still null. loadAdSceneConfig requests a fresh copy over the
 * network through a callback. hasAdConfig exposes a cached flag that AdPlatformSelector reads when
 * filtering splash platforms.
 */
package com.zeus.ads.impl.core.platform;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.api.entity.AdSceneConfig;
import com.zeus.ads.impl.core.AdsManager;
import com.zeus.ads.impl.core.request.AdConfigRequester;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.proxy.RequestProxy;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

/**
 * 广告场景实现类 <br>
 */
public final class AdSceneManager {

    static final String TAG = "com.zeus.ads.impl.b.a.g";

    /**
     * Package-visible, so other classes in this package can replace it. Once non-null,
     * canRequestAd does not reload it from cache.
     */
    static AdSceneConfig sceneConfig;

    public static boolean hasAdConfig() {
        return ZeusCache.getInstance().getBoolean("ads_has_ad_config");
    }

    /**
     * A null type or empty scene gives false, a missing config gives true, and a config without
     * data gives false. Otherwise the answer is a fresh percentage draw for the matching scene.
     */
    public static boolean canRequestAd(AdType adType, String sence) {
        boolean canPlay;
        if (adType == null) {
            // 请求广告失败，广告类型为空
            LogUtils.e(TAG, "[请求广告失败] 广告类型为空！");
            return false;
        } else if (TextUtils.isEmpty(sence)) {
            // 请求广告失败，广告场景为空
            LogUtils.e(TAG, "[请求" + adType + "广告类型失败] 接口传入的广告场景为空！");
            return false;
        } else {
            if (sceneConfig == null) {
                // 从缓存读取广告配置
                String cachedSceneConfig = ZeusCache.getInstance().getString("ads_scene_config");
                // With nothing cached, sceneConfig stays null, and the cache is read again on the
                // next call.
                if (!TextUtils.isEmpty(cachedSceneConfig)) {
                    sceneConfig = JSON.parseObject(cachedSceneConfig, AdSceneConfig.class);
                }
            }

            if (sceneConfig == null) {
                canPlay = true;
                LogUtils.e(TAG, "[请求" + adType + "广告类型失败] 广告场景配置为空！默认可以展示广告！");
            } else {

                if (sceneConfig.getData() == null) {
                    // 请求广告失败，广告配置为空
                    LogUtils.e(TAG, "[请求" + adType + "广告类型失败] 广告场景配置为空！");
                    return false;
                }

                AdSceneConfig.Config data = sceneConfig.getData();
                List<AdSceneConfig.Config.EventType> eventTypes = null;
                // NATIVE and NATIVE_ICON share the stream list. Types without a case leave
                // eventTypes null, so no scene is found and the result is false.
                switch (adType) {
                    case VIDEO:
                        eventTypes = data.getVideo();
                        break;
                    case FULLSCREEN_VIDEO:
                        eventTypes = data.getInterstitialVideo();
                        break;
                    case INTERSTITIAL:
                    case NATIVE_INTERSTITIAL:
                        eventTypes = data.getInterstitial();
                        break;
                    case BANNER:
                    case NATIVE_BANNER:
                        eventTypes = data.getBanner();
                        break;
                    case SPLASH:
                    case NATIVE_SPLASH:
                        eventTypes = data.getSplash();
                        break;
                    case NATIVE:
                        eventTypes = data.getStream();
                        break;
                    case NATIVE_ICON:
                        eventTypes = data.getStream();
                        break;
                    default:
                        break;
                }

                int ratio = 0;
                boolean result = false;
                boolean hasEventSence = false; // 是否找到广告场景

                if (eventTypes != null && eventTypes.size() > 0) {
                    for (AdSceneConfig.Config.EventType eventType : eventTypes) {
                        String eventSence = eventType.getSence();
                        // Both names are trimmed before comparing, so " start " matches "start".
                        // Config entries with an empty scene are skipped, and the first match ends
                        // the search.
                        if (!TextUtils.isEmpty(eventSence) && sence.trim().equals(eventSence.trim())) {
                            ratio = eventType.getRatio();
                            hasEventSence = true;
                            // nextInt(100) yields 0..99, so a ratio of 25 passes on 25 of 100
                            // draws, 0 never passes, and 100 or more always passes.
                            if (new Random().nextInt(100) < ratio) {
                                result = true;
                            }
                            break;
                        }
                    }
                }

                // An unknown scene is refused, unlike a missing config, which allows the ad.
                if (!hasEventSence) {
                    // 未找到广告场景，不展示
                    LogUtils.e(TAG, "[请求" + adType + "广告类型失败] 未找到" + sence + "广告场景，请检查是否已在服务器后台配置！");
                }

                if (hasEventSence && !result) {
                    // 按广告场景概率本次未命中，不可以展示
                    LogUtils.w(TAG, "[请求" + adType + "广告类型失败] " + sence + "广告场景概率为" + ratio + "%，本次不可以展示，请重试！");
                }

                canPlay = result;
            }
        }
        return canPlay;
    }

    /**
     * 加载广告场景阀值配置
     */
    public static void loadAdSceneConfig() {
        // Same gating as the platform config load: nothing happens when isNeedPackage is set or
        // the network is down, and the response is handled by the callback.
        if (!ZeusSDK.getInstance().isNeedPackage()) {
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(AdsManager.getInstance().getContext());
            if (isNetworkAvailable) {
                LogUtils.d(TAG, "[load ad scene config] " + ZeusSDK.getInstance().getChannelName());
                String baseUrl = RequestProxy.getUrlByKey("load_ad_config");
                if (!TextUtils.isEmpty(baseUrl)) {
                    try {
                        baseUrl += "?appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8")
                                + "&channel=" + URLEncoder.encode(ZeusSDK.getInstance().getChannelName(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    AdConfigRequester.requestSceneConfig(baseUrl, new SceneConfigCallback());
                } else {
                    LogUtils.e(TAG, "[load ad scene config failed] url is null");
                }
            }
        }
    }
}
