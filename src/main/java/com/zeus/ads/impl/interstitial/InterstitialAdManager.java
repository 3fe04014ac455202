/*
 * Keeps one shared manager for interstitial ads. Loading builds a list of ad slots from each
 * available platform plugin's native and regular interstitial position IDs, reusing ad objects
 * cached per Activity hash code. It then starts an InterstitialAdLoader with a callback that holds
 * this manager and the Activity. Showing either displays the first slot whose ad reports ready, or
 * sets showPending and starts a load. The package-private flags loading, ready, showing,
 * showCount, scene and showPending are state shared with the helper objects built with this
 * manager. destroy and destroyForActivity detach and destroy cached ads.
 */
package com.zeus.ads.impl.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdListener;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.ads.impl.core.manager.AdConfigManager;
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
 * 插屏广告管理器（单例）<br/>
 * <b>1. 根据广告平台配置，创建对应的广告装载器集合</b><br/>
 * <b>2. 通过广告装载器，请求广告，并维护广告列表</b><br/>
 * <b>3. 通知广告监听器，广告结果</b><br/>
 */
public class InterstitialAdManager {

    static final String TAG = "com.zeus.ads.impl.b.d.c.l";

    private static final Object lock = new Object();

    private static InterstitialAdManager instance;

    private InterstitialAdManager() {
    }

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static InterstitialAdManager getInstance() {
        if(instance == null) {
            synchronized (lock) {
                if(instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    //按Activity缓存已创建的广告
    private Map<Integer, Map<String, IInterstitialAd>> adCache = new HashMap<>(1);

    /**
     * One listener object that showLoadedAd attaches to whichever ad it is about to show.
     */
    private IInterstitialAdListener adEventListener = new ManagerAdListener(this);

    /**
     * The caller's listener. It receives errors and onAdLoaded, and destroy sets it to null.
     */
    IAdListener adListener;

    //已经加载成功的广告实现实例，在展示广告时有效
    private IInterstitialAd interstitialAd;
    /**
     * Rebuilt on every fresh load in plugin order, with a plugin's native slot before its regular
     * one. showLoadedAd and checkReady take the first ready ad, so this order is the priority.
     */
    private List<InterstitialAdInfo> slots = new ArrayList<>();
    /**
     * Set to true when a loader starts. While it is true, loadAd rejects new requests with error
     * 1402.
     */
    boolean loading;
    /**
     * Holds the result of the last checkReady call and is overwritten each time checkReady runs.
     */
    boolean ready;

    /**
     * The scene last passed to show or showLoadedAd.
     */
    String scene;
    /**
     * While true, showLoadedAd refuses to show and reports error 1402.
     */
    boolean showing;
    /**
     * Reset to 0 before each show attempt in showLoadedAd.
     */
    int showCount;

    /**
     * Set to true when show had to fall back to loading, and to false by a plain load.
     */
    boolean showPending;

    /**
     * The gates run in order: null Activity gives 1401, no network gives 2004, then ready, then
     * loading gives 1402. The ready gate reads the stored flag without calling checkReady, and it
     * reports onAdLoaded with no new request.
     */
    private void loadAd(Activity activity) {
        LogUtils.d(TAG, "[call load interstitial ad] ");
        ZeusAdsDebugLog.onRequest(AdType.INTERSTITIAL, null);
        if(activity == null) {
            if(adListener != null) {
                adListener.onAdError(1401, "activity is null.");
            }
            LogUtils.e(TAG, "[插屏广告请求失败] activity is null.");
            ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, null, 1401, "activity is null.");
            return;
        }

        if(!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if(adListener != null) {
                adListener.onAdError(2004, "无网络连接");
            }
            LogUtils.e(TAG, "[插屏广告请求失败] 无网络连接");
            ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, null, 2004, "无网络连接");
            return;
        }

        if(ready) {
            LogUtils.d(TAG, "[interstitial ad is already loaded] ");
            ZeusAdsDebugLog.onLoaded(AdType.INTERSTITIAL, null);
            if(adListener != null) {
                adListener.onAdLoaded();
            }
            return;
        }

        if(loading) {
            if(adListener != null) {
                adListener.onAdError(1402, "广告正在loading，请勿重复请求");
            }
            LogUtils.e(TAG, "[插屏广告请求失败] 广告正在loading，请勿重复请求");
            ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, null, 1402, "广告正在loading，请勿重复请求");
            return;
        }

        // The old slots are dropped only after every gate has passed, so a rejected request leaves
        // the current list intact.
        slots.clear();

        //获取支持的广告平台列表
        List<IAdPlugin> platformList = AdPlatformSelector.getAvailablePlatforms(AdType.INTERSTITIAL, AdConfigManager.getInstance().getConfig());
        if(platformList != null && platformList.size() > 0) {
            for(IAdPlugin plugin : platformList) {
                if(plugin == null) {
                    continue;
                }
                //获取广告平台ID配置
                Map<String, String> ids = PlatformConfig.getPosIds(plugin.getAdPlatform());
                if(ids == null) {
                    continue;
                }

                // Ads are cached under the Activity's hashCode and then the position ID. The inner
                // map is created only once a plugin has an ID map.
                Map<String, IInterstitialAd> platformAds = adCache.get(activity.hashCode());
                if(platformAds == null) {
                    platformAds = new HashMap<>();
                    adCache.put(activity.hashCode(), platformAds);
                }

                //创建原生插屏广告
                String nativeId = ids.get("nativePosId");
                if(plugin.isSupport(AdType.NATIVE_INTERSTITIAL) && AdPlatformSelector.isUseNative(AdType.NATIVE_INTERSTITIAL)) {
                    if(!TextUtils.isEmpty(nativeId)) {
                        IInterstitialAd ad = platformAds.get(nativeId);
                        if(ad == null) {
                            ad = plugin.getNativeInterstitialAd(activity, nativeId);
                        }
                        if(ad != null) {
                            platformAds.put(nativeId, ad);
                            InterstitialAdInfo adInfo = new InterstitialAdInfo();
                            adInfo.setAdPlatform(plugin.getAdPlatform());
                            adInfo.setAdPosId(nativeId);
                            adInfo.setInterstitialAd(ad);
                            slots.add(adInfo);
                        }
                    } else {
                        LogUtils.e(TAG, "[插屏广告不支持使用原生广告] 原生广告位ID为空");
                    }
                } else {
                    LogUtils.w(TAG, "[插屏广告不支持使用原生广告] 原生插屏广告开关已关闭");
                }

                //创建插屏广告
                String noticeId = ids.get("interstitialPosId");
                if(!TextUtils.isEmpty(noticeId)) {
                    IInterstitialAd ad = platformAds.get(noticeId);
                    if(ad == null) {
                        ad = plugin.getInterstitialAd(activity, noticeId);
                    }
                    if(ad != null) {
                        platformAds.put(noticeId, ad);
                        InterstitialAdInfo adInfo = new InterstitialAdInfo();
                        adInfo.setAdPlatform(plugin.getAdPlatform());
                        adInfo.setAdPosId(noticeId);
                        adInfo.setInterstitialAd(ad);
                        slots.add(adInfo);
                    }
                } else {
                    LogUtils.e(TAG, "[插屏广告创建失败] 插屏广告位ID为空");
                }
            }

            // With zero slots, the error is 1402 and loading stays false, so a later load can
            // retry.
            if(slots.size() > 0) {
                LogUtils.d(TAG, "[loading interstitial ad] " + slots);
                loading = true;
                // The loader receives the same slots list that checkReady and showLoadedAd later
                // scan.
                InterstitialAdLoader adLoader = new InterstitialAdLoader(slots, new ManagerLoaderCallback(this, activity));
                adLoader.start();
            } else {
                LogUtils.e(TAG, "[插屏广告无法展示] 未找到可用的广告插件");
                if(adListener != null) {
                    adListener.onAdError(1402, "[插屏广告无法展示] 未找到可用的广告插件");
                }
                ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, null, 1402, "[插屏广告无法展示] 未找到可用的广告插件");
            }
        } else {
            LogUtils.e(TAG, "[插屏广告无法展示] 未找到可用的广告平台");
            if(adListener != null) {
                adListener.onAdError(1402, "[插屏广告无法展示] 未找到可用的广告平台");
            }
            ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, null, 1402, "[插屏广告无法展示] 未找到可用的广告平台");
        }
    }

    /**
     * 请求加载插屏广告，只加载，不展示<br/>
     * @param activity 当前Activity的实例
     */
    public void load(Activity activity) {
        // Clears the show request so this load is not marked as tied to a show.
        showPending = false;
        loadAd(activity);
    }

    /**
     * 展示插屏广告，如果目前没有缓存广告，将加载广告并展示<br/>
     * @param activity 当前Activity的实例
     * @param scene 展示广告的场景标识
     */
    public void show(final Activity activity, String scene) {
        // The scene is stored before the branch, so it is set even when the ad must first be
        // loaded.
        this.scene = scene;
        // checkReady asks each slot's ad directly, so the result does not rely on a stale ready
        // flag.
        if(checkReady()) {
            showLoadedAd(activity, scene);
        } else {
            showPending = true;
            loadAd(activity);
        }
    }

    /**
     * 设置插屏广告监听器<br/>
     * @param listener 广告监听器
     */
    public void setAdListener(IAdListener listener) {
        LogUtils.d(TAG, "[interstitial ad setAdListener] " + listener);
        this.adListener = listener;
    }

    /**
     * 释放插屏广告资源
     */
    public void destroy() {
        // Clears slots, the current ad, ready, the listener and every cached ad for all
        // Activities. The flags loading, showing and showPending are left as they are.
        LogUtils.d(TAG, "[interstitial ad destroy] ");
        slots.clear();
        if(interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        ready = false;
        adListener = null;
        if(adCache != null) {
            for(Map.Entry<Integer, Map<String, IInterstitialAd>> iter : adCache.entrySet()) {
                Map<String, IInterstitialAd> platformAds = iter.getValue();
                if(platformAds != null && platformAds.size() > 0) {
                    for(Map.Entry<String, IInterstitialAd> ite : platformAds.entrySet()) {
                        IInterstitialAd ad = ite.getValue();
                        if(ad != null) {
                            // The listener is detached before destroy so the ad no longer calls
                            // back into the manager's listener.
                            ad.setAdListener(null);
                            ad.destroy();
                        }
                    }
                    platformAds.clear();
                }
            }
            adCache.clear();
        }
    }

    /**
     * 释放指定Activity的插屏广告资源
     * @param activity 当前Activity的实例
     */
    public void destroyForActivity(Activity activity) {
        if(activity != null && adCache != null) {
            // Removing by hashCode affects only this Activity's cache. The other Activities' ads
            // and the current slots list are untouched.
            Map<String, IInterstitialAd> platformAds = adCache.remove(activity.hashCode());
            if(platformAds != null && platformAds.size() > 0) {
                for(Map.Entry<String, IInterstitialAd> ite : platformAds.entrySet()) {
                    IInterstitialAd ad = ite.getValue();
                    if(ad != null) {
                        ad.setAdListener(null);
                        ad.destroy();
                    }
                }
                platformAds.clear();
            }
        }
    }

    //显示已加载的广告
    public void showLoadedAd(Activity activity, String scene) {
        // The gates run in order: null Activity gives 1401; ads blocked, disabled for the user,
        // cooldown not over or already showing give 1402; not ready gives 1602. Each one reports
        // to the listener and the debug log, then returns.
        LogUtils.d(TAG, "[call show interstitial ad] " + scene);
        ZeusAdsDebugLog.callShow(AdType.INTERSTITIAL, scene);
        if(activity == null) {
            if(adListener != null) {
                adListener.onAdError(1401, "activity is null.");
            }
            LogUtils.e(TAG, "[插屏广告展示失败] activity is null.");
            ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, scene, 1401, "activity is null.");
            return;
        }
        // The scene is stored only after the Activity check, so a null Activity leaves the
        // previous scene in place.
        this.scene = scene;
        if(AdPlatformSelector.isAdBlocked()) {
            if(adListener != null) {
                adListener.onAdError(1402, "isBlockAd=true.");
            }
            LogUtils.e(TAG, "[插屏广告展示失败] isBlockAd=true.");
            ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, scene, 1402, "isBlockAd=true.");
            return;
        }

        if(AdPlatformSelector.isAdDisabledForUser()) {
            if(adListener != null) {
                adListener.onAdError(1402, "不能展示插屏广告");
            }
            LogUtils.e(TAG, "[插屏广告展示失败] 不能展示插屏广告");
            ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, scene, 1402, "不能展示插屏广告");
            return;
        }

        if(!AdPlatformSelector.isCooldownPassed()) {
            if(adListener != null) {
                adListener.onAdError(1402, "插屏广告冷却间隔中");
            }
            LogUtils.e(TAG, "[插屏广告展示失败] 插屏广告冷却间隔中");
            ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, scene, 1402, "插屏广告冷却间隔中");
            return;
        }

        if(showing) {
            if(adListener != null) {
                adListener.onAdError(1402, "插屏广告正在展示!!!");
            }
            LogUtils.e(TAG, "[插屏广告展示失败] 插屏广告正在展示!!!");
            ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, scene, 1402, "插屏广告正在展示!!!");
            return;
        }

        // Recomputes ready from each ad's live isReady before the 1602 gate.
        checkReady();
        if(!ready) {
            if(adListener != null) {
                adListener.onAdError(1602, "插屏广告没有填充好，请先加载广告填充后再展示");
            }
            LogUtils.e(TAG, "[插屏广告请求展示失败] 插屏广告没有填充好，请先加载广告填充后再展示");
            ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, scene, 1602, "插屏广告没有填充好，请先加载广告填充后再展示");
            return;
        }

        // The previous ad is only detached, not destroyed, because it stays in adCache for reuse.
        if(interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }

        // Takes the first slot whose ad is ready, in the order loadAd built them.
        if(slots != null && slots.size() > 0) {
            for(InterstitialAdInfo adInfo : slots) {
                IInterstitialAd ad = adInfo.getInterstitialAd();
                if(ad != null && ad.isReady()) {
                    interstitialAd = ad;
                    break;
                }
            }
        }

        showCount = 0;
        // The scene check runs after an ad is chosen. If AdSceneManager refuses the scene, 1402 is
        // reported even though a ready ad exists.
        if(interstitialAd != null && AdSceneManager.canRequestAd(AdType.INTERSTITIAL, scene)) {
            //显示广告
            interstitialAd.setAdListener(adEventListener);
            interstitialAd.setAdScene(scene);
            interstitialAd.show(activity, scene, false);
        } else {
            LogUtils.e(TAG, "[插屏广告不能展示此场景] " + scene);
            if(adListener != null) {
                adListener.onAdError(1402, "[插屏广告不能展示此场景] " + scene);
            }
            ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, scene, 1402, "[插屏广告不能展示此场景] " + scene);
        }
    }

    //在当前广告列表中，检查是否已经有广告可以展示
    public boolean checkReady() {
        // ready is reset first, so an empty list or a list with no ready ad returns false.
        // Example: for slots [A not ready, B ready], the loop sets true at B and stops.
        ready = false;

        if(slots != null && slots.size() > 0) {
            for(InterstitialAdInfo slot : slots) {
                IInterstitialAd ad = slot.getInterstitialAd();
                if(ad != null && ad.isReady()) {
                    ready = true;
                    break;
                }
            }
        }
        LogUtils.d(TAG, "[interstitial ad isReady] " + ready);
        return ready;
    }
}
