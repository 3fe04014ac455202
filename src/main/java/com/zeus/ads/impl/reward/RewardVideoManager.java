/*
 * Keeps one shared rewarded-video flow for the app. A load rebuilds `loadedAds` as a list of
 * candidate ads gathered from every configured ad platform for the current activity, then passes
 * that list to a `RewardVideoAdLoader`. `isReady` scans the same list, and `showAd` plays the
 * first ready rewarded video or, failing that, the first ready interstitial. The fields `loading`,
 * `rewardReady`, `isCache`, `pendingShow`, `adScene` and the per-activity ad caches are
 * package-visible state that the load and show paths share. In test mode, readiness is always true
 * and showing only fires a fixed sequence of listener callbacks.
 */
package com.zeus.ads.impl.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.ads.impl.core.manager.AdConfigManager;
import com.zeus.ads.impl.core.event.AdsHandlerManager;
import com.zeus.ads.impl.core.platform.AdPlatformSelector;
import com.zeus.ads.impl.core.platform.AdSceneManager;
import com.zeus.ads.impl.core.platform.config.PlatformConfig;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton; the constructor runs `init`, so the timeout task is posted once, when
 * the instance is first built.
 */
public class RewardVideoManager {
    static final String TAG = "com.zeus.ads.impl.b.d.e.o";

    private static RewardVideoManager instance;
    private static final Object lock = new Object();

    private RewardVideoManager() {
        init();
    }

    public static RewardVideoManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each building an instance.
        if (instance == null) {//双Check
            synchronized (lock) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Ad currently chosen for display; `showAd` detaches and replaces it on every show.
     */
    private IRewardVideoAd rewardVideoAd;
    private IInterstitialAd interstitialAd;
    AdPlatform platform;
    /**
     * Outer key is `activity.hashCode()` and inner key is a position ID. Ad objects persist across
     * loads, so a later load for the same activity and position ID reuses the object instead of
     * asking the plugin again; `releaseAds` drops an activity's entries.
     */
    private Map<Integer, Map<String, IRewardVideoAd>> rewardVideoAds = new HashMap<>(1);
    private Map<Integer, Map<String, IInterstitialAd>> interstitialAds = new HashMap<>(1);
    IRewardVideoAdListener adListener;
    /**
     * Internal listeners given this manager; `showAd` attaches them to whichever ad it picks.
     */
    private IRewardVideoAdListener rewardListener = new RewardVideoAdListenerImpl(this);
    private IInterstitialAdListener interstitialListener = new InterstitialAdListenerImpl(this);
    /**
     * Value cached by the last `isReady` call; outside test mode `startLoad` reads it without
     * rescanning.
     */
    boolean rewardReady;
    boolean loading;
    /**
     * Set by `showOrLoad` when no ad was ready and a load had to start first; `loadCached` clears
     * it.
     */
    boolean pendingShow;
    boolean reserved;
    String adScene;
    /**
     * When true, `startLoad` reports no errors or loaded events to `adListener`; the debug log
     * still records them.
     */
    boolean isCache;

    /**
     * Reset to 0 by each `showAd`.
     */
    int retryCount;
    /**
     * Picks the delay in `getTimeoutMillis`.
     */
    int timeoutLevel;
    boolean scheduled;

    /**
     * Rebuilt by every `startLoad` that passes its guards. For each plugin, the order is rewarded
     * video, then native interstitial, then interstitial.
     */
    List<RewardVideoAdInfo> loadedAds = new ArrayList<>();

    /**
     * For example, with `timeoutLevel` left at 0 the default branch applies, so `CacheTask` runs
     * after 30000 ms.
     */
    final void scheduleTimeout() {
        AdsHandlerManager.getInstance().postDelayed(new CacheTask(this), getTimeoutMillis());
    }

    /**
     * `resetScheduled` clears the flag and the next line sets it, so after `init` the flag is true
     * and one timeout task is pending.
     */
    private void init() {
        resetScheduled();
        scheduled = true;
        scheduleTimeout();
    }

    /**
     * Same as a manual load: errors go to the listener and any pending show is cancelled.
     */
    public synchronized void load(Activity activity) {
        loadCached(activity, false);
    }

    /**
     * Clears `isCache` so any failure during the load reaches the listener. When nothing is ready,
     * `pendingShow` records that the caller wanted a show.
     */
    public synchronized void showOrLoad(Activity activity, String scene) {
        isCache = false; // 清除
        this.adScene = scene;
        if (isReady()) {
            showAd(activity, scene);
        } else {
            pendingShow = true;
            startLoad(activity);
        }
    }

    public synchronized void loadCached(Activity activity, boolean autoCache) {
        this.isCache = autoCache;
        pendingShow = false;
        startLoad(activity);
    }

    /**
     * Levels 1 to 5 map to 10, 15, 25, 40 and 60 seconds; every other level, including 0 and
     * negatives, gives 30 seconds.
     */
    private long getTimeoutMillis() {
        long timeoutMillis;
        switch (timeoutLevel) {
            case 1:
                timeoutMillis = 10000L;
                break;

            case 2:
                timeoutMillis = 15000L;
                break;

            case 3:
                timeoutMillis = 25000L;
                break;

            case 4:
                timeoutMillis = 40000L;
                break;

            case 5:
                timeoutMillis = 60000L;
                break;

            default:
                timeoutMillis = 30000L;
                break;
        }
        return timeoutMillis;
    }

    private void resetScheduled() {
        scheduled = false;
    }

    /**
     * Single app-facing listener; every callback site checks for null, so null silences all
     * events.
     */
    public void setAdListener(IRewardVideoAdListener adListener) {
        LogUtils.d(TAG, "[reward video ad setAdListener] " + adListener);
        this.adListener = adListener;
    }

    /**
     * A null activity does nothing. Otherwise this removes that activity's cached interstitial and
     * rewarded ads from both maps, detaches their listeners and destroys each one.
     */
    public void releaseAds(Activity activity) {
        if (activity == null) return;
        if (interstitialAds != null) {
            Map<String, IInterstitialAd> gmInterAds = interstitialAds.remove(activity.hashCode());
            if (gmInterAds != null && gmInterAds.size() > 0) {
                for (Map.Entry<String, IInterstitialAd> entry : gmInterAds.entrySet()) {
                    IInterstitialAd interstitialAd = entry.getValue();
                    if (interstitialAd != null) {
                        interstitialAd.setAdListener(null);
                        interstitialAd.destroy();
                    }
                }
                gmInterAds.clear();
            }
        }
        if (rewardVideoAds != null) {
            Map<String, IRewardVideoAd> rewardVideoAdMap = rewardVideoAds.remove(activity.hashCode());
            if (rewardVideoAdMap != null && rewardVideoAdMap.size() > 0) {
                for (Map.Entry<String, IRewardVideoAd> entry : rewardVideoAdMap.entrySet()) {
                    IRewardVideoAd rewardVideoAd = entry.getValue();
                    if (rewardVideoAd != null) {
                        rewardVideoAd.setAdListener(null);
                        rewardVideoAd.destroy();
                    }
                }
                rewardVideoAdMap.clear();
            }
        }
    }

    /**
     * Checks run in this order: test mode, null activity (1601), not ready (1602), then the scene
     * gate. Each failure reports to the listener when one is set and always writes to the debug
     * log.
     */
    public synchronized void showAd(Activity activity, String scene) {
        LogUtils.d(TAG, "[call show reward video ad] " + scene);
        // Test mode needs no loaded ad; it fires show, play start, click, play finish, close and
        // reward in that fixed order using `AdPlatform.TEST`.
        if (AdPlatformSelector.isTestMode()) {
            if (adListener != null) {
                adListener.onAdShow(AdPlatform.TEST, scene);
                adListener.onVideoPlayStart();
                adListener.onAdClick(AdPlatform.TEST, scene);
                adListener.onVideoPlayFinish();
                adListener.onAdClose(AdPlatform.TEST, scene);
                adListener.onAdReward();
            }
            return;
        }
        ZeusAdsDebugLog.callShow(AdType.VIDEO, scene);
        if (activity == null) {
            if (adListener != null) {
                adListener.onAdError(1601, "activity is null.");
            }
            LogUtils.e(TAG, "[激励视频广告展示失败] activity is null.");
            ZeusAdsDebugLog.onFailed(AdType.VIDEO, scene,
                    1601, "activity is null.");
            return;
        }
        adScene = scene;
        if (!isReady()) {
            if (adListener != null) {
                adListener.onAdError(1602,
                        "激励视频广告没有填充好，请先加载广告填充后再展示");
            }
            LogUtils.e(TAG, "[激励视频广告展示失败] 激励视频广告没有填充好，请先加载广告填充后再展示");
            ZeusAdsDebugLog.onFailed(AdType.VIDEO, scene,
                    1602,
                    "激励视频广告没有填充好，请先加载广告填充后再展示");
            return;
        }

        // Detaching the previous selection keeps a stale ad from driving the internal listeners
        // after the new choice.
        if (rewardVideoAd != null) {
            rewardVideoAd.setAdListener(null);
            rewardVideoAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
        // The two scans are separate, so any ready rewarded video beats every interstitial. For
        // example, in `[interstitialA ready, videoB ready]`, `videoB` is chosen even though it
        // comes later.
        if (loadedAds != null && loadedAds.size() > 0) {
            for (RewardVideoAdInfo info : loadedAds) {
                IRewardVideoAd vp = info.getRewardVideoAd();
                if (vp != null && vp.isReady()) {
                    rewardVideoAd = vp;
                    break;
                }
            }
            for (RewardVideoAdInfo info : loadedAds) {
                IInterstitialAd ip = info.getInterstitialAd();
                if (ip != null && ip.isReady()) {
                    interstitialAd = ip;
                    break;
                }
            }
        }

        retryCount = 0; // 清空
        // The scene is checked per ad type. If video is blocked for this scene, a ready
        // interstitial is tried under the `INTERSTITIAL` gate; if both fail, 1602 is reported.
        if (rewardVideoAd != null && AdSceneManager.canRequestAd(AdType.VIDEO, scene)) {
            rewardVideoAd.setAdListener(rewardListener);
            rewardVideoAd.setAdScene(scene);
            rewardVideoAd.show(activity, scene);
        } else if (interstitialAd != null && AdSceneManager.canRequestAd(AdType.INTERSTITIAL, scene)) {
            interstitialAd.setAdListener(interstitialListener);
            interstitialAd.setAdScene(scene);
            interstitialAd.show(activity, scene, true);
        } else {
            LogUtils.e(TAG, "[激励视频广告不能展示此场景] " + scene);
            if (adListener != null) {
                adListener.onAdError(1602,
                        "[激励视频广告不能展示此场景] " + scene);
            }
            ZeusAdsDebugLog.onFailed(AdType.VIDEO, scene,
                    1602,
                    "[激励视频广告不能展示此场景] " + scene);
        }
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    /**
     * Has a side effect: it rewrites `rewardReady`, which `startLoad` later trusts. It is true if
     * any candidate, video or interstitial, reports ready.
     */
    public synchronized boolean isReady() {
        if (AdPlatformSelector.isTestMode()) {
            rewardReady = true;
            return rewardReady;
        }
        rewardReady = false;
        if (loadedAds != null && loadedAds.size() > 0) {
            for (RewardVideoAdInfo info : loadedAds) {
                IRewardVideoAd vp = info.getRewardVideoAd();
                IInterstitialAd iap = info.getInterstitialAd();
                if ((vp != null && vp.isReady()) || (iap != null && iap.isReady())) {
                    rewardReady = true;
                    break;
                }
            }
        }
        LogUtils.d(TAG, "[reward video ad isReady] " + rewardReady);
        return rewardReady;
    }

    /**
     * Guards run in this order: activity, network, already ready, already loading, no platforms.
     * Listener callbacks are sent only when `isCache` is false, but every outcome is logged.
     */
    private void startLoad(Activity activity) {
        LogUtils.d(TAG, "[call load reward video ad] isCache=" + isCache);
        ZeusAdsDebugLog.onRequest(AdType.VIDEO, null);
        if (activity == null) {
            if (!isCache && adListener != null) {
                adListener.onAdError(1601,
                        "activity is null.");
            }
            LogUtils.e(TAG, "[激励视频广告请求失败] activity is null.");
            ZeusAdsDebugLog.onFailed(AdType.VIDEO, null,
                    1601,
                    "activity is null.");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (!isCache && adListener != null) {
                adListener.onAdError(2004, "无网络连接");
            }
            LogUtils.e(TAG, "[激励视频广告请求失败] 无网络连接");
            ZeusAdsDebugLog.onFailed(AdType.VIDEO, null,
                    2004, "无网络连接");
            return;
        }
        // In test mode this sets `rewardReady` to true, so the load reports loaded at once.
        // Outside test mode, `rewardReady` keeps whatever the last `isReady` call left.
        if (AdPlatformSelector.isTestMode()) {
            isReady();
        }
        if (rewardReady) {
            LogUtils.d(TAG, "[reward video is already loaded] ");
            ZeusAdsDebugLog.onLoaded(AdType.VIDEO, null);
            if (!isCache && adListener != null) {
                adListener.onAdLoaded();
            }
            return;
        }
        // Returning before the `clear` below keeps an in-flight load's list intact.
        if (loading) {
            if (!isCache && adListener != null) {
                adListener.onAdError(1602,
                        "[激励视频广告请求失败] 广告正在loading，请勿重复请求");
            }
            LogUtils.e(TAG, "[激励视频广告请求失败] 广告正在loading，请勿重复请求");
            ZeusAdsDebugLog.onFailed(AdType.VIDEO, null,
                    1602,
                    "[激励视频广告请求失败] 广告正在loading，请勿重复请求");
            return;
        }
        // Emptied only once a new load is certain, so the old candidates are not mixed into the
        // new list.
        loadedAds.clear();
        List<IAdPlugin> allPlugins = AdPlatformSelector.getPlatformsForType(
                AdType.VIDEO, AdConfigManager.getInstance().getConfig());
        if (allPlugins == null || allPlugins.size() <= 0) {
            LogUtils.e(TAG, "[激励视频广告无法展示] 未找到可用的广告平台");
            if (!isCache && adListener != null) {
                adListener.onAdError(1602,
                        "[激励视频广告无法展示] 未找到可用的广告平台");
            }
            ZeusAdsDebugLog.onFailed(AdType.VIDEO, null,
                    1602,
                    "[激励视频广告无法展示] 未找到可用的广告平台");
            return;
        }

        // Plugins that are null or have no position-ID map are skipped without any report.
        for (IAdPlugin plugin : allPlugins) {
            if (plugin == null) continue;
            Map<String, String> posIds = PlatformConfig.getPosIds(plugin.getAdPlatform());
            if (posIds == null) continue;

            // Per-activity cache maps are created on first use and kept for later loads.
            Map<String, IRewardVideoAd> gmRewardVideoAds = rewardVideoAds.get(activity.hashCode());
            if (gmRewardVideoAds == null) {
                gmRewardVideoAds = new HashMap<>();
                rewardVideoAds.put(activity.hashCode(), gmRewardVideoAds);
            }

            Map<String, IInterstitialAd> gmInterAds =
                    interstitialAds.get(activity.hashCode());
            if (gmInterAds == null) {
                gmInterAds = new HashMap<>();
                interstitialAds.put(activity.hashCode(), gmInterAds);
            }

            String rewardVideoPosId = posIds.get("videoPosId");
            // An empty `videoPosId` only logs; the plugin can still add interstitial candidates
            // below.
            if (!TextUtils.isEmpty(rewardVideoPosId)) {
                IRewardVideoAd gmRewardVideoAd = gmRewardVideoAds.get(rewardVideoPosId);
                // A cached ad for this position ID is reused; otherwise the plugin creates one.
                // Only a non-null result is cached and added as a candidate.
                if (gmRewardVideoAd == null) {
                    gmRewardVideoAd = plugin.getRewardVideoAd(activity, rewardVideoPosId);
                }
                if (gmRewardVideoAd != null) {
                    gmRewardVideoAds.put(rewardVideoPosId, gmRewardVideoAd);
                    RewardVideoAdInfo info = new RewardVideoAdInfo();
                    info.setAdPlatform(plugin.getAdPlatform());
                    info.setAdPosId(rewardVideoPosId);
                    info.setRewardVideoAd(gmRewardVideoAd);
                    loadedAds.add(info);
                }
            } else {
                LogUtils.e(TAG, "[激励视频广告创建失败] 激励视频广告位ID为空");
            }

            // Interstitial fallbacks are added only when `isNoVideoShowInterstitial` is on, and
            // never for `HUAWEI_AD`.
            if (AdPlatformSelector.isNoVideoShowInterstitial()
                    && plugin.getAdPlatform() != AdPlatform.HUAWEI_AD) {
                String nativeInterPosId = posIds.get("nativePosId");
                // A native interstitial needs both plugin support and the native switch; otherwise
                // it is skipped with a warning, and the plain interstitial is still tried.
                if (plugin.isSupport(AdType.NATIVE_INTERSTITIAL)
                        && AdPlatformSelector.isUseNative(AdType.NATIVE_INTERSTITIAL)) {
                    if (!TextUtils.isEmpty(nativeInterPosId)) {
                        IInterstitialAd gmInterstitialAd = gmInterAds.get(nativeInterPosId);
                        if (gmInterstitialAd == null) {
                            gmInterstitialAd = plugin.getNativeInterstitialAd(activity,
                                    nativeInterPosId);
                        }
                        if (gmInterstitialAd != null) {
                            gmInterAds.put(nativeInterPosId, gmInterstitialAd);
                            RewardVideoAdInfo info = new RewardVideoAdInfo();
                            info.setAdPlatform(plugin.getAdPlatform());
                            info.setAdPosId(nativeInterPosId);
                            info.setInterstitialAd(gmInterstitialAd);
                            loadedAds.add(info);
                        }
                    } else {
                        LogUtils.e(TAG, "[激励视频广告不支持使用原生广告] 原生广告位ID为空");
                    }
                } else {
                    LogUtils.w(TAG, "[激励视频广告不支持使用原生广告] 原生插屏广告开关已关闭");
                }

                // 使用插屏广告
                String interPosId = posIds.get("interstitialPosId");
                if (!TextUtils.isEmpty(interPosId)) {
                    IInterstitialAd gmInterstitialAd = gmInterAds.get(interPosId);
                    if (gmInterstitialAd == null) {
                        gmInterstitialAd = plugin.getInterstitialAd(activity,
                                interPosId);
                    }

                    if (gmInterstitialAd != null) {
                        gmInterAds.put(interPosId, gmInterstitialAd);
                        RewardVideoAdInfo info = new RewardVideoAdInfo();
                        info.setAdPlatform(plugin.getAdPlatform());
                        info.setAdPosId(interPosId);
                        info.setInterstitialAd(gmInterstitialAd);
                        loadedAds.add(info);
                    }
                } else {
                    LogUtils.e(TAG, "[激励视频广告不支持使用插屏广告] 插屏广告位ID为空");
                }
            }
        }

        // With no candidates at all, `loading` stays false, so a later call can try again.
        if (loadedAds.size() <= 0) {
            LogUtils.e(TAG, "[激励视频广告无法展示] 未找到可用的广告插件");
            if (!isCache && adListener != null) {
                adListener.onAdError(1602,
                        "[激励视频广告无法展示] 未找到可用的广告插件");
            }
            ZeusAdsDebugLog.onFailed(AdType.VIDEO, null,
                    1602,
                    "[激励视频广告无法展示] 未找到可用的广告插件");
            return;
        }
        LogUtils.d(TAG, "[loading reward video ad] " + loadedAds);
        // Set before the loader starts, so a load call during this load is rejected by the
        // `loading` guard. The result listener receives this manager and the activity.
        loading = true;
        RewardVideoAdLoader rewardVideoLoader = new RewardVideoAdLoader(loadedAds,
                new LoaderResultListener(this, activity));
        rewardVideoLoader.start();
    }
}
