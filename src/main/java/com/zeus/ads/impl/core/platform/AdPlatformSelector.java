/*
 * Picks which ad plugins may serve a requested ad type and in what order. The picker gates
 * candidates on static block flags, stored show switches, paid or new-player ad removal, and
 * per-channel platform weights. loadConfig fills the static state from cache: the block flags, the
 * two native ratio storage keys, and channelConfig rebuilt from cached JSON. loadAdPlatConfig
 * requests fresh platform weights over the network. getPlatformsForType and getAvailablePlatforms
 * both go through selectPlatforms, which filters plugins and then moves one weight-drawn plugin to
 * the front. The last-shown timestamps set by the mark methods are read only by isCooldownPassed.
 */
package com.zeus.ads.impl.core.platform;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.impl.api.entity.AdPlatConfig;
import com.zeus.ads.impl.core.AdsManager;
import com.zeus.ads.impl.core.manager.AdConfigManager;
import com.zeus.ads.impl.core.event.AdsHandlerManager;
import com.zeus.ads.impl.core.request.AdConfigRequester;
import com.zeus.core.impl.KeyType;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.proxy.RequestProxy;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AdPlatformSelector {

    static final String TAG = "com.zeus.ads.impl.b.a.d";

    /**
     * Maps channel name to ad type key ("banner", "interstitial", "interstitialVideo", "video",
     * "native", "splash"), then to platform value, then to integer weight. It stays null until
     * cacheChannelConfig runs, and each rebuild replaces the whole map rather than changing it in
     * place.
     */
    private static Map<String, Map<String, Map<String, Integer>>> channelConfig;

    /**
     * Inclusive interval [rangeStart, rangeEnd] that a plugin owns inside the 1-based space of the
     * weighted draw; a zero weight yields an empty interval where rangeEnd is below rangeStart.
     */
    private static class PluginRange {
        IAdPlugin plugin;
        int rangeStart;
        int rangeEnd;
    }

    // 标识是否封杀广告
    private static boolean blockNormalAd = false;

    // 标识是否封杀开屏广告
    private static boolean blockSplashAd = false;

    // 插屏百分比 key
    private static String nativeInterstitialRatioKey;

    // Banner 百分比 key
    private static String nativeBannerRatioKey;

    /**
     * Epoch milliseconds of the last shown interstitial and video; 0 means nothing shown yet, and
     * isCooldownPassed then applies no cooldown for that kind.
     */
    private static long lastInterstitialShownTime = 0;
    private static long lastVideoShownTime = 0;

    /**
     * The splash path only checks the splash block flag and passes skipUserCheck=true, so paid ad
     * removal and the new-player delay do not stop splash here. A null return means blocked, which
     * differs from an empty candidate set.
     */
    public static List<IAdPlugin> getPlatformsForType(AdType type, Map<AdPlatform, IAdPlugin> plugins) {
        if (blockSplashAd && type == AdType.SPLASH) {
            LogUtils.e(TAG, "[isBlockSplashAd] setBlockAd(true)");
            return null;
        } else {
            return selectPlatforms(true, type, plugins);
        }
    }

    /**
     * blockNormalAd stops every type on this path, splash included, and selection applies the user
     * checks in canShowAd.
     */
    public static List<IAdPlugin> getAvailablePlatforms(AdType type, Map<AdPlatform, IAdPlugin> plugins) {
        if (blockNormalAd) {
            LogUtils.e(TAG, "[isBlockAd] setBlockAd(true)");
            return null;
        } else {
            return selectPlatforms(false, type, plugins);
        }
    }

    /**
     * Returns null when plugins is null or empty, or when no plugin passes the filters. Otherwise
     * it returns the survivors, reordered by weight when the current channel has weights for this
     * type.
     */
    private static List<IAdPlugin> selectPlatforms(boolean skipUserCheck, AdType type, Map<AdPlatform, IAdPlugin> plugins) {
        List<IAdPlugin> async = null;
        // Starts at 1 so the ranges line up with nextInt(maxRange) + 1, which always falls in
        // 1..maxRange.
        int currentRangeEnd = 1;

        if (plugins != null && plugins.size() > 0) {
            List<IAdPlugin> plugs = new ArrayList<>();
            for (Map.Entry<AdPlatform, IAdPlugin> entry : plugins.entrySet()) {
                AdPlatform platform = entry.getKey();
                IAdPlugin bannerAd = entry.getValue();
                if (bannerAd == null) {
                    continue;
                }

                // A plugin that supports INTERSTITIAL also counts as a candidate for
                // FULLSCREEN_VIDEO and VIDEO requests, even without direct support for them.
                if (!bannerAd.isSupport(type) && !(type == AdType.FULLSCREEN_VIDEO && bannerAd.isSupport(AdType.INTERSTITIAL)) && !(type == AdType.VIDEO && bannerAd.isSupport(AdType.INTERSTITIAL))) {
                    LogUtils.e(TAG, "[广告平台" + platform + "不支持此广告类型] " + type);
                    continue;
                }

                // Each plugin that passes the type check is recorded in storage before the switch
                // check, so it is recorded even if the switch then excludes it.
                saveAdPlatform(platform);

                // A splash request with no scene config passes per platform through
                // AdPlatformFilter. In all other cases the switch check does not depend on the
                // platform, so it admits either all remaining plugins or none of them.
                if ((type == AdType.SPLASH && !AdSceneManager.hasAdConfig() && AdPlatformFilter.canShowSplash(platform)) || (skipUserCheck ? isShowAdSwitchOn() : canShowAd())) {
                    plugs.add(bannerAd);
                }
            }

            if (plugs.size() == 0) {
                LogUtils.w(TAG, "[未找到可用的广告平台] ");
            } else {
                async = plugs;
                // A single candidate is returned as is, with no weighting and no channel lookup.
                if (plugs.size() != 1) {
                    // With no weight config, no channel name, or no entry for this channel, the
                    // filtered list comes back in map iteration order.
                    if (channelConfig == null || channelConfig.size() == 0) {
                        return async;
                    }

                    String channel = ZeusSDK.getInstance().getChannelName();
                    if (TextUtils.isEmpty(channel)) {
                        return async;
                    }

                    Map<String, Map<String, Integer>> channelAdTypeRatioList = channelConfig.get(channel);
                    if (channelAdTypeRatioList == null || channelAdTypeRatioList.size() == 0) {
                        return async;
                    }

                    Map<String, Integer> platformRatios = null;
                    // Types without a case here, such as NATIVE_ICON, leave platformRatios null
                    // and get the unweighted list.
                    switch (type) {
                        case BANNER:
                        case NATIVE_BANNER:
                            platformRatios = channelAdTypeRatioList.get("banner");
                            break;
                        case INTERSTITIAL:
                        case NATIVE_INTERSTITIAL:
                            platformRatios = channelAdTypeRatioList.get("interstitial");
                            break;
                        case FULLSCREEN_VIDEO:
                            platformRatios = channelAdTypeRatioList.get("interstitialVideo");
                            break;
                        case VIDEO:
                            platformRatios = channelAdTypeRatioList.get("video");
                            break;
                        case NATIVE:
                            platformRatios = channelAdTypeRatioList.get("native");
                            break;
                        case SPLASH:
                        case NATIVE_SPLASH:
                            platformRatios = channelAdTypeRatioList.get("splash");
                            break;
                        default:
                            break;
                    }

                    if (platformRatios != null) {
                        List<IAdPlugin> availablePlugins = new ArrayList<>();
                        for (IAdPlugin adPlugin : plugs) {
                            // Only plugins whose platform value appears in the weights are kept.
                            // When exactly one matches, the result holds only that plugin and the
                            // other candidates are dropped.
                            if (platformRatios.containsKey(adPlugin.getAdPlatform().getValue())) {
                                availablePlugins.add(adPlugin);
                            }
                        }

                        if (availablePlugins.size() == 0) {
                            return async;
                        } else if (availablePlugins.size() == 1) {
                            async = availablePlugins;
                        } else {
                            // 按权重为每个平台划分区间，随机命中的平台排在首位
                            List<PluginRange> pluginRangeList = new ArrayList<>(2);
                            // Worked example with weights A=30, B=0, C=70: A gets [1,30], B gets
                            // [31,30] (empty, so it can never be drawn), and C gets [31,100],
                            // giving maxRange 100. A draw of 45 puts C first, followed by A and
                            // then B.
                            int maxRange = 0;
                            for (IAdPlugin adPlugin : availablePlugins) {
                                Integer ratio = platformRatios.get(adPlugin.getAdPlatform().getValue());
                                // A plugin skipped here is left out of the weighted result
                                // entirely, not just out of the draw.
                                if (ratio == null || ratio < 0) {
                                    continue;
                                }
                                PluginRange pluginRange = new PluginRange();
                                pluginRange.plugin = adPlugin;
                                maxRange = maxRange + ratio;
                                pluginRange.rangeStart = currentRangeEnd;
                                currentRangeEnd = currentRangeEnd + ratio;
                                pluginRange.rangeEnd = currentRangeEnd - 1;
                                pluginRangeList.add(pluginRange);
                            }

                            // If every weight is 0, maxRange stays 0 and nextInt(0) would throw,
                            // so the draw is skipped. async then still holds the full filtered
                            // list, not availablePlugins.
                            if (maxRange != 0) {
                                int random = new Random().nextInt(maxRange) + 1;
                                LogUtils.d(TAG, "[ad plat random] " + random);
                                async = new ArrayList<>(2);
                                for (PluginRange pluginRange : pluginRangeList) {
                                    LogUtils.d(TAG, "[ad plat] " + pluginRange.plugin.getAdPlatform() + ",[" + pluginRange.rangeStart + "," + pluginRange.rangeEnd + "]");
                                    if (random >= pluginRange.rangeStart && random <= pluginRange.rangeEnd) {
                                        // 更换顺序
                                        LogUtils.d(TAG, "[当前选择的广告平台] " + pluginRange.plugin.getAdPlatform());
                                        // The ranges do not overlap, so at most one plugin is
                                        // moved to the front; the rest keep their iteration order
                                        // behind it.
                                        async.add(0, pluginRange.plugin);
                                    } else {
                                        async.add(pluginRange.plugin);
                                    }
                                }
                            }
                        }
                    } else {
                        return async;
                    }
                }
            }
        }
        return async;
    }

    /**
     * A null platform is ignored.
     */
    public static void saveAdPlatform(AdPlatform platform) {
        if (platform != null) {
            ZeusStorageManager.getInstance().setAdPlatform(platform.getValue());
        }
    }

    /**
     * 外部设置是否封杀广告
     */
    public static void setBlockAd2(boolean blockAd, boolean blockSplash) {
        // The block flags change in memory only; nothing is written to ZeusCache here, so a later
        // loadConfig resets them from the cached values. The event lets listeners react to the
        // change.
        LogUtils.d(TAG, "[setBlockAd] " + blockAd + "," + blockSplash);
        blockNormalAd = blockAd;
        blockSplashAd = blockSplash;
        // 封杀开关修改事件
        AdsHandlerManager.getInstance().post(new BlockAdEvent(blockAd, blockSplash));
    }

    /**
     * 判断是否展示自渲染模板广告
     */
    public static boolean isUseNative(AdType adType) {
        // The ratio is a percentage read from storage. An empty key, or a type other than the two
        // native ones, leaves it at 0, which always gives false.
        int ratio = 0;
        if (adType == AdType.NATIVE_BANNER && !TextUtils.isEmpty(nativeBannerRatioKey)) {
            ratio = ZeusStorageManager.getInstance().getInt(nativeBannerRatioKey);
        } else if (adType == AdType.NATIVE_INTERSTITIAL && !TextUtils.isEmpty(nativeInterstitialRatioKey)) {
            ratio = ZeusStorageManager.getInstance().getInt(nativeInterstitialRatioKey);
        }

        boolean result = false;
        if (ratio > 0) {
            // i + 1 ranges over 1..100, so a ratio of 30 is true for 30 of 100 draws, and a ratio
            // of 100 or more is always true.
            int i = new Random().nextInt(100);
            if (i + 1 <= ratio) {
                result = true;
            }
        }
        LogUtils.d(TAG, "[isUseNative] " + result);
        return result;
    }

    /**
     * An empty key always gives false. A key missing from storage counts as on, but the SDK must
     * still report an ad add flag for the result to be true.
     */
    private static boolean isAdSwitchOn(String key) {
        boolean result = true;
        if (!TextUtils.isEmpty(key)) {
            LogUtils.d(TAG, "[获取广告开关key配置] " + key);
            boolean hasAd = ZeusSDK.getInstance().isAddAd() || ZeusSDK.getInstance().isAddHermesAd();
            boolean show;
            if (ZeusStorageManager.getInstance().containsKey(key)) {
                show = ZeusStorageManager.getInstance().getBoolean(key);
                if (!show) {
                    LogUtils.e(TAG, "[广告开关key配置结果为false] " + key);
                }
            } else {
                show = true;
                LogUtils.i(TAG, "[未找到广告开关key配置，默认返回true] " + key);
            }
            result = hasAd && show;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The user checks run first; when they disable ads, the stored switch is never read.
     */
    public static boolean canShowAd() {
        //广告封杀
        if (isAdDisabledForUser()) {
            return false;
        }

        return isAdSwitchOn("show_ad");
    }

    public static boolean isShowAdSwitchOn() {
        return isAdSwitchOn("show_ad");
    }

    /**
     * Paid amount threshold for ad removal. isAdDisabledForUser treats 0 or less as no threshold.
     */
    public static float getPayAmount() {
        return ZeusStorageManager.getInstance().getFloat("show_ad_pay");
    }

    /**
     * Minutes of play time during which a new player sees no ads; 0 or less turns the delay off.
     */
    public static int getShowAdDuration() {
        return ZeusStorageManager.getInstance().getInt("show_ad_duration");
    }

    /**
     * Order matters: the flags and storage keys are set before loadCachedConfig rebuilds
     * channelConfig.
     */
    public static void loadConfig() {
        blockNormalAd = ZeusCache.getInstance().getBoolean("ads_block_normal_ad");
        blockSplashAd = ZeusCache.getInstance().getBoolean("ads_block_splash_ad");
        LogUtils.d(TAG, "[isBlockAd] " + blockNormalAd + "," + blockSplashAd);

        try {
            // Both storage keys are resolved through the SDK decryption call. If that throws, the
            // keys keep their previous values (null at first), and isUseNative then always returns
            // false.
            String k1 = "E4407FE159B40D558B96BDB0C7283EE0";
            String k2 = "590DEFA19382DC62F2B8D08938CAAA66C54BEF600794DAE79FBA21203C94CA84";
            nativeBannerRatioKey = ZeusSDK.getInstance().decryption(k1, KeyType.TYPE_C);
            nativeInterstitialRatioKey = ZeusSDK.getInstance().decryption(k2, KeyType.TYPE_C);
            LogUtils.d(TAG, "[key] " + nativeBannerRatioKey);
            LogUtils.d(TAG, "[key] " + nativeInterstitialRatioKey);
        } catch (Exception ignore) {

        }

        // 加载缓存的服务器配置
        loadCachedConfig();
    }

    public static boolean isNoVideoShowInterstitial() {
        return ZeusStorageManager.getInstance().getBoolean("no_video_show_interstitial");
    }

    /**
     * Test mode counts as blocked here, though the selection methods above check only the flags.
     */
    public static boolean isAdBlocked() {
        return blockNormalAd || isTestMode();
    }

    /**
     * Once the paid threshold is met, "ads_is_no_ad" is saved as true, and every later call
     * returns true without recomputing.
     */
    public static boolean isAdDisabledForUser() {
        boolean result;
        if (!ZeusCache.getInstance().getBoolean("ads_is_no_ad")) {
            float amount = getPayAmount();
            float adPayAmount = AdsManager.getInstance().getPayAmount2();

            // Example: with show_ad_pay = 6.0 and 6.0 paid, 6.0 >= 6.0 is true, so ads are
            // disabled and the flag is stored.
            if (amount > 0 && adPayAmount >= amount) {
                result = true;
                ZeusCache.getInstance().saveBoolean("ads_is_no_ad", true);
                // 此用户已付费去广告
                LogUtils.e(TAG, "[此用户已付费去广告] " + amount);
            } else {
                int duration = AdPlatformSelector.getShowAdDuration();
                long playDuration = ZeusSDK.getInstance().getPlayDuration();
                // Integer division truncates. Example: with show_ad_duration 10 and 599999 ms
                // played, minutes is 9, so 9 < 10 disables ads; from 600000 ms on, ads are
                // allowed.
                int minutes = (int) (playDuration / 1000 / 60);
                if (duration > 0 && minutes < duration) {
                    // 新增一定时间(分钟)内不可以展示广告
                    LogUtils.e(TAG, "[新增一定时间(分钟)内不可以展示广告] " + duration);
                    result = true;
                } else {
                    result = false;
                }
            }
        } else {
            result = true;
            // 此用户已付费去广告
            LogUtils.e(TAG, "[此用户已付费去广告] ");
        }

        return result;
    }

    public static boolean isSplashBlocked() {
        return blockSplashAd || isTestMode();
    }

    public static boolean isTestMode() {
        return ZeusCache.getInstance().getBoolean("core_test_mode");
    }

    /**
     * Does nothing when the SDK reports isNeedPackage, or when there is no network. The result
     * arrives through the callback, and nothing here touches channelConfig.
     */
    public static void loadAdPlatConfig() {
        if (!ZeusSDK.getInstance().isNeedPackage()) {
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(AdsManager.getInstance().getContext());
            if (isNetworkAvailable) {
                LogUtils.d(TAG, "[load ad plat config] " + ZeusSDK.getInstance().getChannelName());
                String baseUrl = RequestProxy.getUrlByKey("load_ad_aggre");
                if (!TextUtils.isEmpty(baseUrl)) {
                    try {
                        // If encoding throws, the += never completes, so the request goes out to
                        // the bare URL with no appKey or channel parameters.
                        baseUrl += "?appKey=" + URLEncoder.encode(ZeusSDK.getInstance().getAppKey(), "UTF-8")
                                + "&channel=" + URLEncoder.encode(ZeusSDK.getInstance().getChannelName(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    AdConfigRequester.requestPlatConfig(baseUrl, new PlatConfigCallback());
                } else {
                    LogUtils.e(TAG, "[load ad plat config failed] url is null");
                }
            }
        }
    }

    /**
     * Builds a new map and swaps it in at the end. An empty channel falls back to the running
     * channel name. A later entry for the same channel, type or platform replaces an earlier one.
     * Negative weights are dropped, while zero weights are kept and can never win a draw.
     */
    static void cacheChannelConfig(List<AdPlatConfig> array) {
        Map<String, Map<String, Map<String, Integer>>> channelAdTypeRatioList = new HashMap<>();
        for (AdPlatConfig config : array) {
            String channel = config.getChannel();
            List<AdPlatConfig.AdType> adTypes = config.getTypes();
            if (TextUtils.isEmpty(channel)) {
                channel = ZeusSDK.getInstance().getChannelName();
            }
            if (!TextUtils.isEmpty(channel) && adTypes != null) {
                Map<String, Map<String, Integer>> adTypeRatioList = new HashMap<>();
                for (AdPlatConfig.AdType adType : adTypes) {
                    String adTypeName = adType.getAdtype();
                    List<AdPlatConfig.AdType.AdPlat> adPlats = adType.getPlats();
                    if (!TextUtils.isEmpty(adTypeName) && adPlats != null) {
                        Map<String, Integer> plats = new HashMap<>(2);
                        for (AdPlatConfig.AdType.AdPlat platName : adPlats) {
                            String platform = platName.getAdplat();
                            int ratio = platName.getRatio();
                            if (!TextUtils.isEmpty(platform) && ratio >= 0) {
                                plats.put(platform, ratio);
                            }
                        }
                        adTypeRatioList.put(adTypeName, plats);
                    }
                }
                channelAdTypeRatioList.put(channel, adTypeRatioList);
            }
        }
        channelConfig = channelAdTypeRatioList;
    }

    /**
     * An empty cache, an empty array or a parse failure all leave channelConfig unchanged.
     */
    private static void loadCachedConfig() {
        String json = ZeusCache.getInstance().getString("ads_aggre_config");
        if (!TextUtils.isEmpty(json)) {
            try {
                List<AdPlatConfig> array = JSON.parseArray(json, AdPlatConfig.class);
                if (array != null && array.size() > 0) {
                    cacheChannelConfig(array);
                    LogUtils.d(TAG, "[load ad plat config success from cache] " + array);
                }
            } catch (Exception e) {
                LogUtils.w(TAG, "[load ad plat config failed from cache,parse json exception] " + json);
            }
        }
    }

    /**
     * Records each configured platform through saveAdPlatform; a null or empty config records
     * nothing.
     */
    public static void saveAllPlatforms() {
        Map<AdPlatform, IAdPlugin> platforms = AdConfigManager.getInstance().getConfig();
        if (platforms != null && platforms.size() > 0) {
            for (Map.Entry<AdPlatform, IAdPlugin> entry : platforms.entrySet()) {
                saveAdPlatform(entry.getKey());
            }
        }
    }

    public static void markInterstitialShown() {
        lastInterstitialShownTime = System.currentTimeMillis();
    }

    public static void markVideoShown() {
        lastVideoShownTime = System.currentTimeMillis();
    }

    /**
     * The interstitial-to-interstitial cooldown is checked first, then video-to-interstitial.
     * Example: with cd_ins_ins = 30 and the last interstitial 12.9 s ago, the elapsed time
     * truncates to 12, and 12 < 30 returns false.
     */
    public static boolean isCooldownPassed() {
        int interstitialCd = ZeusStorageManager.getInstance().getInt("cd_ins_ins");
        if (interstitialCd > 0 && lastInterstitialShownTime > 0 && (System.currentTimeMillis() - lastInterstitialShownTime) / 1000 < interstitialCd) {
            LogUtils.e(TAG, "[插屏-->插屏广告冷却时间中，请稍后重试] " + interstitialCd);
        } else {
            int videoCd = ZeusStorageManager.getInstance().getInt("cd_rv_ins");
            if (videoCd > 0 && lastVideoShownTime > 0 && (System.currentTimeMillis() - lastVideoShownTime) / 1000 < videoCd) {
                LogUtils.e(TAG, "[视频-->插屏广告冷却时间中，请稍后重试] " + videoCd);
            } else {
                return true;
            }
        }
        return false;
    }
}
