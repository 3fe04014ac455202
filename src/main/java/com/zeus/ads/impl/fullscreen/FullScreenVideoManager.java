/*
 * Keeps one process-wide manager that loads and shows full-screen video ads, falling back to
 * native interstitial and plain interstitial ads from the same ad platforms. A load walks every
 * available platform plugin, builds or reuses ad instances cached per activity and position ID,
 * collects them as holders in platform order, and hands that list to a loader whose results come
 * back through a listener built with this manager and the activity. A show re-checks readiness
 * over the same holders, picks the first ready video and the first ready interstitial, and shows
 * the video if the scene allows it, otherwise the interstitial. Every failure sends an error code
 * to either the outer or the inner listener, chosen by the innerMode flag that the latest load or
 * show call sets, and also goes to the debug log. A background timer, started once by the
 * constructor, runs a cache check task built with this manager.
 */
package com.zeus.ads.impl.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdType;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton whose load, readiness, show and destroy entry points are synchronized on the instance,
 * so they do not interleave on the shared fields; preload and showAd reach that code through
 * synchronized methods.
 */
public class FullScreenVideoManager {

    /**
     * Log tag used for every message this manager writes.
     */
    static final String TAG = "com.zeus.ads.impl.b.d.b.o";
    /**
     * Set true just before a loader starts; while it stays true, loadAd rejects new requests with
     * 1902 instead of rebuilding the holder list.
     */
    boolean loading;
    /**
     * While true, showWithMode refuses to show and reports 1902.
     */
    boolean showing;
    /**
     * Stored result of the last isReady call, also cleared by destroy; loadAd relies on it to skip
     * loading and report onAdLoaded at once.
     */
    boolean adReady;
    /**
     * Reset to 0 by showWithMode just before it decides which ad to show.
     */
    int showRetryCount;

    /**
     * Ad instances keyed first by the activity's hashCode and then by position ID, so repeated
     * loads for the same activity reuse the same platform ad objects instead of creating new ones.
     */
    private Map<Integer, Map<String, IFullScreenVideoAd>> fullScreenAdCache = new HashMap<>(1);
    /**
     * Same layout as the video cache, but holds both native and plain interstitial ads, since both
     * kinds come back as IInterstitialAd.
     */
    private Map<Integer, Map<String, IInterstitialAd>> interstitialAdCache = new HashMap<>(1);
    /**
     * The ad picked by the latest showWithMode call; its listener is detached before the next
     * pick.
     */
    private IFullScreenVideoAd fullScreenAd;
    private IInterstitialAd interstitialAd;
    /**
     * One forwarder per ad kind, each built with this manager, is attached to whichever ad ends up
     * being shown.
     */
    private IFullScreenVideoAdListener fullScreenListener = new FullScreenVideoAdEventForwarder(this);
    private IInterstitialAdListener interstitialListener = new InterstitialAdEventForwarder(this);
    /**
     * Chooses where callbacks go: true sends them to innerAdListener, false to adListener. Each
     * loadAd and showWithMode call overwrites it.
     */
    boolean innerMode;
    /**
     * Set by show when it has to load first; reloadAd, and preload through it, clear it.
     */
    boolean pendingShow;
    /**
     * Scene of the latest show request.
     */
    String adScene;
    /**
     * Outer listener, set by setAdListener and used when innerMode is false.
     */
    IFullScreenVideoAdListener adListener;
    /**
     * Inner listener, used when innerMode is true; destroy clears it.
     */
    IFullScreenVideoAdListener innerAdListener;
    /**
     * Candidate ads from the latest load, ordered by platform as the selector returned them and,
     * within a platform, video first, then native interstitial, then plain interstitial.
     */
    List<FullScreenVideoAdInfo> adHolders = new ArrayList<>();
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Private so getInstance is the only way to build the manager; the cache check timer starts
     * here.
     */
    private FullScreenVideoManager() {
        startTimer();
    }

    /**
     * Created once by getInstance; LOCK guards that creation.
     */
    private static FullScreenVideoManager instance;

    private static final Object LOCK = new Object();

    /**
     * Double-checked locking: the outer null test avoids taking the lock on every call, and the
     * inner test stops two threads that both saw null from each building a manager.
     */
    public static FullScreenVideoManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new FullScreenVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Cancels both the Timer and its task and nulls them, so startTimer always builds fresh ones;
     * a cancelled Timer or TimerTask cannot be scheduled again.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Only the constructor calls this, so once destroy cancels the timer no check task runs again
     * on this instance.
     */
    private void startTimer() {
        cancelTimer();
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new CacheCheckTimerTask(this);
        }

        // 延迟1分钟，每隔30秒执行一次
        timer.schedule(timerTask, 60 * 1000, 30 * 1000);
    }

    /**
     * 预加载广告
     *
     * @param activity 当前上下文页面对应的Activity
     */
    public void preload(Activity activity) {
        // Passing false routes load results to the outer listener, and reloadAd clears
        // pendingShow, so the load only prepares the ad.
        this.reloadAd(activity, false);
    }

    /**
     * 展示全屏视频广告，若广告未准备好则先加载广告
     *
     * @param activity 当前上下文页面对应的Activity
     * @param scene 展示场景ID
     */
    public synchronized void show(Activity activity, String scene) {
        // Stored before the readiness check, so the scene is kept on the manager even when show
        // falls back to loading.
        adScene = scene;
        if (isReady()) {
            showWithMode(activity, scene, false);
        } else {
            // Marks this load as requested by show rather than by preload or reloadAd, both of
            // which clear the flag.
            pendingShow = true;
            this.loadAd(activity, false);
        }
    }

    /**
     * 加载广告
     *
     * @param activity 当前上下文页面对应的Activity
     * @param isInner 是否使用内部监听器回调
     */
    private void loadAd(Activity activity, boolean isInner) {
        LogUtils.d(TAG, "[call load fullscreen video ad] ");

        ZeusAdsDebugLog.onRequest(AdType.FULLSCREEN_VIDEO, null);

        // Recorded before any check, so every early error below goes to the listener picked by
        // isInner.
        this.innerMode = isInner;
        // Error 1901: without an activity there is no context for the network check or for plugins
        // to create ads.
        if (activity == null) {
            if (innerMode) {
                if (innerAdListener != null) {
                    innerAdListener.onAdError(1901, "activity is null.");
                }
            } else {
                if (adListener != null) {
                    adListener.onAdError(1901, "activity is null.");
                }
            }

            LogUtils.e(TAG, "[全屏视频广告请求失败] activity is null.");
            ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, null, 1901,
                    "activity is null.");
            return;
        }

        // Error 2004 when no network is available; this runs before the ready and loading
        // shortcuts, so it wins over both.
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (innerMode) {
                if (innerAdListener != null) {
                    innerAdListener.onAdError(2004, "无网络连接");
                }
            } else {
                if (adListener != null) {
                    adListener.onAdError(2004, "无网络连接");
                }
            }

            LogUtils.e(TAG, "[全屏视频广告请求失败] 无网络连接");
            ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, null, 2004,
                    "无网络连接");
            return;
        }

        // adReady is only refreshed by isReady and destroy, so this shortcut reflects the last
        // readiness check rather than a fresh query of the ads.
        if (adReady) {
            LogUtils.d(TAG, "[fullscreen video ad is already loaded] ");

            ZeusAdsDebugLog.onLoaded(AdType.FULLSCREEN_VIDEO, null);

            if (innerMode) {
                if (innerAdListener != null) {
                    innerAdListener.onAdLoaded();
                }
            } else {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            return;
        }

        // A second load while one is in flight fails with 1902; the check comes before
        // adHolders.clear so the running load's list is left intact.
        if (loading) {
            if (innerMode) {
                if (innerAdListener != null) {
                    innerAdListener.onAdError(1902,
                            "[全屏视频广告请求失败] 广告正在loading，请勿重复请求");
                }
            } else {
                if (adListener != null) {
                    adListener.onAdError(1902,
                            "[全屏视频广告请求失败] 广告正在loading，请勿重复请求");
                }
            }

            LogUtils.e(TAG, "[全屏视频广告请求失败] 广告正在loading，请勿重复请求");
            ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, null,
                    1902,
                    "[全屏视频广告请求失败] 广告正在loading，请勿重复请求");
            return;
        }

        // Each load starts from an empty candidate list; the ad objects themselves survive in the
        // per-activity caches.
        adHolders.clear();

        // 获取所有可用的广告平台
        List<IAdPlugin> availablePlugins = AdPlatformSelector.getAvailablePlatforms(
                AdType.FULLSCREEN_VIDEO, AdConfigManager.getInstance().getConfig());
        // A null or empty platform list ends in the 1902 "no platform" error at the bottom.
        if (availablePlugins != null && availablePlugins.size() > 0) {
            // These locals shadow the fields of the same names, so building candidates never
            // changes the ad that showWithMode last picked.
            IFullScreenVideoAd fullScreenAd;
            IInterstitialAd nativeAd;
            IInterstitialAd interstitialAd;
            for (IAdPlugin plugin : availablePlugins) {
                if (plugin == null) {
                    continue;
                }

                // 获取广告平台配置信息
                Map<String, String> platformConfig = PlatformConfig.getPosIds(
                        plugin.getAdPlatform());
                // A platform without position ID configuration contributes no candidates.
                if (platformConfig == null) {
                    continue;
                }

                // Both cache maps for this activity are created on first use, so the lookups below
                // never meet a null map.
                Map<String, IFullScreenVideoAd> videosOfACT = fullScreenAdCache.get(
                        activity.hashCode());
                if (videosOfACT == null) {
                    videosOfACT = new HashMap<>();
                    fullScreenAdCache.put(activity.hashCode(), videosOfACT);
                }

                Map<String, IInterstitialAd> interstitialOfACT = interstitialAdCache.get(
                        activity.hashCode());
                if (interstitialOfACT == null) {
                    interstitialOfACT = new HashMap<>();
                    interstitialAdCache.put(activity.hashCode(), interstitialOfACT);
                }

                // 优先使用全屏视频广告
                String posId = platformConfig.get("interstitialVideoPosId");
                // Example: a platform whose config has a video ID and a plain interstitial ID,
                // with native switched off, adds two holders, the video first and then the
                // interstitial.
                if (!TextUtils.isEmpty(posId)) {
                    fullScreenAd = videosOfACT.get(posId);
                    // A cached instance is reused; only a miss asks the plugin to create one, and
                    // a null result from the plugin adds no holder.
                    if (fullScreenAd == null) {
                        // 获取平台对应的全屏视频广告实例
                        fullScreenAd = plugin.getFullScreenVideoAd(activity, posId);
                    }
                    if (fullScreenAd != null) {
                        videosOfACT.put(posId, fullScreenAd);

                        FullScreenVideoAdInfo holder = new FullScreenVideoAdInfo();
                        holder.setAdPlatform(plugin.getAdPlatform());
                        holder.setAdPosId(posId);
                        holder.setFullScreenVideoAd(fullScreenAd);
                        adHolders.add(holder);
                    }
                } else {
                    LogUtils.e(TAG,  "[全屏视频广告创建失败] 全屏视频广告位ID为空");
                }

                // 其次尝试使用原生插屏广告
                posId = platformConfig.get("nativePosId");
                // Native interstitials need both plugin support and the global native switch;
                // otherwise they are skipped with a warning and the plain interstitial is still
                // tried.
                if (plugin.isSupport(AdType.NATIVE_INTERSTITIAL)
                        && AdPlatformSelector.isUseNative(AdType.NATIVE_INTERSTITIAL)) {
                    if (!TextUtils.isEmpty(posId)) {
                        // Native and plain interstitial ads share one cache map keyed by position
                        // ID, so equal IDs for both kinds would resolve to one instance.
                        nativeAd = interstitialOfACT.get(posId);
                        if (nativeAd == null) {
                            // 获取平台对应的自渲染插屏广告实例
                            nativeAd = plugin.getNativeInterstitialAd(activity, posId);
                        }
                        if (nativeAd != null) {
                            interstitialOfACT.put(posId, nativeAd);

                            FullScreenVideoAdInfo holder = new FullScreenVideoAdInfo();
                            holder.setAdPlatform(plugin.getAdPlatform());
                            holder.setAdPosId(posId);
                            holder.setInterstitialAd(nativeAd);
                            adHolders.add(holder);
                        }
                    } else {
                        LogUtils.e(TAG, "[全屏视频广告不支持使用原生广告] 原生广告位ID为空");
                    }
                } else {
                    LogUtils.w(TAG, "[全屏视频广告不支持使用原生广告] 原生插屏广告开关已关闭");
                }

                // 最后尝试使用普通插屏广告
                posId = platformConfig.get("interstitialPosId");
                if (!TextUtils.isEmpty(posId)) {
                    interstitialAd = interstitialOfACT.get(posId);
                    if (interstitialAd == null) {
                        // 获取平台对应的插屏广告实例
                        interstitialAd = plugin.getInterstitialAd(activity, posId);
                    }
                    if (interstitialAd != null) {
                        interstitialOfACT.put(posId, interstitialAd);

                        FullScreenVideoAdInfo holder = new FullScreenVideoAdInfo();
                        holder.setAdPlatform(plugin.getAdPlatform());
                        holder.setAdPosId(posId);
                        holder.setInterstitialAd(interstitialAd);
                        adHolders.add(holder);
                    }
                } else {
                    LogUtils.e(TAG, "[全屏视频广告不支持使用插屏广告] 插屏广告位ID为空");
                }
            }

            // The holder list is handed to the loader as the manager's own list object, the same
            // one isReady and showWithMode scan.
            if (adHolders.size() > 0) {
                LogUtils.d(TAG, "[loading fullscreen video ad] " + adHolders);

                // Set before start so any loadAd call made while the loader runs is rejected.
                loading = true;
                FullScreenVideoAdLoader adLoader = new FullScreenVideoAdLoader(adHolders,
                        new LoadResultListener(this, activity));
                adLoader.start();
            } else {
                // Platforms were found, but none yielded an ad instance under a non-empty position
                // ID; reported as 1902.
                LogUtils.e(TAG, "[全屏视频广告无法展示] 未找到可用的广告插件");

                if (innerMode) {
                    if (innerAdListener != null) {
                        innerAdListener.onAdError(1902,
                                "[全屏视频广告无法展示] 未找到可用的广告插件");
                    }
                } else {
                    if (adListener != null) {
                        adListener.onAdError(1902,
                                "[全屏视频广告无法展示] 未找到可用的广告插件");
                    }
                }

                ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, null,
                        1902,
                        "[全屏视频广告无法展示] 未找到可用的广告插件");
            }
        } else {
            LogUtils.e(TAG, "[全屏视频广告无法展示] 未找到可用的广告平台");

            if (innerMode) {
                if (innerAdListener != null) {
                    innerAdListener.onAdError(1902,
                            "[全屏视频广告无法展示] 未找到可用的广告平台");
                }
            } else {
                if (adListener != null) {
                    adListener.onAdError(1902,
                            "[全屏视频广告无法展示] 未找到可用的广告平台");
                }
            }

            ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, null,
                    1902,
                    "[全屏视频广告无法展示] 未找到可用的广告平台");
        }
    }

    /**
     * 加载广告，加载完成后不自动展示
     *
     * @param activity 当前上下文页面对应的Activity
     * @param isInner 是否使用内部监听器回调
     */
    public synchronized void reloadAd(Activity activity, boolean isInner) {
        // Clearing pendingShow first means a load started here is not marked as requested by show,
        // even if an earlier show set the flag.
        pendingShow = false;
        this.loadAd(activity, isInner);
    }

    /**
     * 判断全屏视频广告是否可以展示
     *
     * @return 是否准备好
     */
    public synchronized boolean isReady() {
        // Reset before scanning, so a null or empty holder list yields false; the first holder
        // with a ready video or interstitial ends the scan with true. Example: holders [video not
        // ready, interstitial ready] give true at the second entry.
        adReady = false;
        if (adHolders != null && adHolders.size() > 0) {
            IFullScreenVideoAd fullScreenAd;
            IInterstitialAd interstitialAd;
            for (FullScreenVideoAdInfo info : adHolders) {
                fullScreenAd = info.getFullScreenVideoAd();
                interstitialAd = info.getInterstitialAd();
                if ((fullScreenAd != null && fullScreenAd.isReady())
                        || (interstitialAd != null && interstitialAd.isReady())) {
                    adReady = true;
                    break;
                }
            }
        }
        LogUtils.d(TAG, "[fullscreen video ad isReady] " + adReady);
        return adReady;
    }

    /**
     * 设置广告的监听器
     *
     * @param adListener 广告监听器
     */
    public void setAdListener(IFullScreenVideoAdListener adListener) {
        LogUtils.d(TAG, "[fullscreen video ad setAdListener] " + adListener);
        this.adListener = adListener;
    }

    /**
     * 展示广告，回调给外部监听器
     *
     * @param activity 展示上下文所在的Activity
     * @param scene 展示场景ID
     */
    public void showAd(Activity activity, String scene) {
        // Always uses the outer listener and, unlike show, never falls back to loading when no ad
        // is ready.
        showWithMode(activity, scene, false);
    }

    /*
     * 展示广告
     *
     * @param activity 展示上下文所在的Activity
     * @param scene 展示场景Id
     * @param isInner 是否使用内部监听器回调
     */
    public synchronized void showWithMode(Activity activity, String scene, boolean isInner) {
        LogUtils.d(TAG, "[call show fullscreen video ad] " + scene);
        ZeusAdsDebugLog.callShow(AdType.FULLSCREEN_VIDEO, scene);

        this.innerMode = isInner;
        // Runs before adScene is updated, so a null activity leaves the previous scene in place.
        if (activity == null) {
            if (adListener != null) {
                adListener.onAdError(1901, "activity is null.");
            }

            LogUtils.e(TAG, "[全屏视频广告展示失败] activity is null.");
            ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, scene, 1901,
                    "activity is null.");
            return;
        }

        this.adScene = scene;
        // Gates run in order: global block, per-user disable, cooldown, already showing, then
        // readiness. Each reports 1902 except readiness, which reports 1602.
        if (AdPlatformSelector.isAdBlocked()) {
            if (innerMode) {
                if (innerAdListener != null) {
                    innerAdListener.onAdError(1902, "isBlockAd=true.");
                }
            } else {
                if (adListener != null) {
                    adListener.onAdError(1902, "isBlockAd=true.");
                }
            }
            LogUtils.e(TAG, "[全屏视频广告展示失败] isBlockAd=true.");
            ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, scene, 1902,
                    "isBlockAd=true.");
            return;
        }

        if (AdPlatformSelector.isAdDisabledForUser()) {
            if (innerMode) {
                if (innerAdListener != null) {
                    innerAdListener.onAdError(1902, "不能展示全屏视频广告");
                }
            } else {
                if (adListener != null) {
                    adListener.onAdError(1902, "不能展示全屏视频广告");
                }
            }
            LogUtils.e(TAG, "[全屏视频广告展示失败] 不能展示全屏视频广告");
            ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, scene,
                    1902,
                    "不能展示全屏视频广告");
            return;
        }

        // 判断冷却时间
        if (!AdPlatformSelector.isCooldownPassed()) {
            if (innerMode) {
                if (innerAdListener != null) {
                    innerAdListener.onAdError(1902, "全屏视频广告冷却间隔中");
                }
            } else {
                if (adListener != null) {
                    adListener.onAdError(1902, "全屏视频广告冷却间隔中");
                }
            }
            LogUtils.e(TAG, "[全屏视频广告展示失败] 全屏视频广告冷却间隔中");
            ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, scene,
                    1902,
                    "全屏视频广告冷却间隔中");
            return;
        }

        if (showing) {
            if (innerMode) {
                if (innerAdListener != null) {
                    innerAdListener.onAdError(1902,
                            "全屏视频广告正在展示!!!");
                }
            } else {
                if (adListener != null) {
                    adListener.onAdError(1902,
                            "全屏视频广告正在展示!!!");
                }
            }

            LogUtils.e(TAG, "[全屏视频广告请求展示失败] 全屏视频广告正在展示!!!");
            ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, scene, 1902,
                    "全屏视频广告正在展示!!!");
            return;
        }

        // isReady both returns and stores the flag, so the assignment only repeats what the call
        // already wrote.
        adReady = isReady();
        if (!adReady) {
            if (innerMode) {
                if (innerAdListener != null) {
                    innerAdListener.onAdError(1602,
                            "全屏视频广告没有填充好，请先加载广告填充后再展示");
                }
            } else if (adListener != null) {
                adListener.onAdError(1602,
                        "全屏视频广告没有填充好，请先加载广告填充后再展示");
            }

            LogUtils.e(TAG, "[全屏视频广告请求展示失败] 全屏视频广告没有填充好，请先加载广告填充后再展示");
            ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, scene, 1602,
                    "[全屏视频广告请求展示失败] 全屏视频广告没有填充好，请先加载广告填充后再展示");
            return;
        }

        // The previous pick's listener is removed so that ad no longer calls into the shared
        // forwarders once a new ad is attached to them.
        if (fullScreenAd != null) {
            fullScreenAd.setAdListener(null);
            fullScreenAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }

        // The two scans run independently, keeping both the first ready video and the first ready
        // interstitial. Example: holders [video not ready, interstitial ready, video ready] leave
        // fullScreenAd on the third entry and interstitialAd on the second.
        if (adHolders != null && adHolders.size() > 0) {
            for (FullScreenVideoAdInfo info : adHolders) {
                IFullScreenVideoAd savedAd = info.getFullScreenVideoAd();
                if (savedAd != null && savedAd.isReady()) {
                    fullScreenAd = savedAd;
                    break;
                }
            }

            for (FullScreenVideoAdInfo info : adHolders) {
                IInterstitialAd savedAd = info.getInterstitialAd();
                if (savedAd != null && savedAd.isReady()) {
                    interstitialAd = savedAd;
                    break;
                }
            }
        }
        showRetryCount = 0;
        // The video wins when the scene allows FULLSCREEN_VIDEO; otherwise the interstitial is
        // shown if the scene allows INTERSTITIAL, and if neither applies the request fails with
        // 1902 naming the scene.
        if (fullScreenAd != null && AdSceneManager.canRequestAd(AdType.FULLSCREEN_VIDEO,
                scene)) {
            fullScreenAd.setAdListener(fullScreenListener);
            fullScreenAd.setAdScene(scene);
            fullScreenAd.show(activity, scene);
        } else if (interstitialAd != null && AdSceneManager.canRequestAd(AdType.INTERSTITIAL, scene)) {
            interstitialAd.setAdListener(interstitialListener);
            interstitialAd.setAdScene(scene);
            interstitialAd.show(activity, scene, false);
        } else {
            LogUtils.e(TAG, "[全屏视频广告不能展示此场景] " + scene);

            if (innerMode) {
                if (innerAdListener != null) {
                    innerAdListener.onAdError(1902,
                            "[全屏视频广告不能展示此场景] " + scene);
                }
            } else {
                if (adListener != null) {
                    adListener.onAdError(1902,
                            "[全屏视频广告不能展示此场景] " + scene);
                }
            }
            ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, scene,
                    1902,
                    "[全屏视频广告不能展示此场景] " + scene);
        }
    }

    /**
     * 该方法用于销毁广告，回收内存
     */
    public synchronized void destroy() {
        LogUtils.d(TAG, "[fullscreen video ad destroy] ");

        // Stops the cache check task; nothing in this class starts it again.
        cancelTimer();

        // Teardown order: holders first, then the ads last picked for showing, then every cached
        // ad for every activity, with listeners removed from cached ads before their destroy
        // calls.
        adHolders.clear();
        if (fullScreenAd != null) {
            fullScreenAd.destroy();
            fullScreenAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Cleared so a later loadAd does not take the already-loaded shortcut.
        adReady = false;
        // Only the inner listener is dropped; the outer adListener stays set across destroy.
        innerAdListener = null;

        Map<String,IInterstitialAd> privateInterstitialAds;
        if (interstitialAdCache != null) {
            for (Map.Entry<Integer, Map<String, IInterstitialAd>> item : interstitialAdCache.entrySet()) {
                privateInterstitialAds = item.getValue();
                if (privateInterstitialAds != null && privateInterstitialAds.size() > 0) {
                    for (Map.Entry<String, IInterstitialAd> next : privateInterstitialAds.entrySet()) {
                        IInterstitialAd interstitialAd = next.getValue();
                        if (interstitialAd != null) {
                            interstitialAd.setAdListener(null);
                            interstitialAd.destroy();
                        }
                    }
                    // Each inner map is cleared after its ads are destroyed, and the outer map
                    // afterwards, so the next load creates fresh instances.
                    privateInterstitialAds.clear();
                }
            }

            interstitialAdCache.clear();
        }

        Map<String,IFullScreenVideoAd> privateFullScreenAds;
        if (fullScreenAdCache != null) {
            for (Map.Entry<Integer, Map<String, IFullScreenVideoAd>> item : fullScreenAdCache.entrySet()) {
                privateFullScreenAds = item.getValue();
                if (privateFullScreenAds != null && privateFullScreenAds.size() > 0) {
                    for (Map.Entry<String, IFullScreenVideoAd> next : privateFullScreenAds.entrySet()) {
                        IFullScreenVideoAd fullScreenAd = next.getValue();
                        if (fullScreenAd != null) {
                            fullScreenAd.setAdListener(null);
                            fullScreenAd.destroy();
                        }
                    }
                    privateFullScreenAds.clear();
                }
            }

            fullScreenAdCache.clear();
        }
    }

    /**
     * Destroys and drops only the cached ads stored under this activity's hashCode, leaving other
     * activities' caches, adHolders and the current picks as they are; a null activity does
     * nothing.
     */
    public void destroyActivityAds(Activity act) {
        if (act != null) {

            Map<String,IInterstitialAd> privateInterstitialAds;
            if (interstitialAdCache != null) {
                // remove both fetches and unlinks the activity's map, so a later load for the same
                // activity builds new ad instances.
                privateInterstitialAds = interstitialAdCache.remove(act.hashCode());
                if (privateInterstitialAds != null && privateInterstitialAds.size() > 0) {
                    for (Map.Entry<String, IInterstitialAd> next : privateInterstitialAds.entrySet()) {
                        IInterstitialAd interstitialAd = next.getValue();
                        if (interstitialAd != null) {
                            interstitialAd.setAdListener(null);
                            interstitialAd.destroy();
                        }
                    }
                    privateInterstitialAds.clear();
                }
            }

            Map<String,IFullScreenVideoAd> privateFullScreenAds;
            if (fullScreenAdCache != null) {
                privateFullScreenAds = fullScreenAdCache.remove(act.hashCode());
                if (privateFullScreenAds != null && privateFullScreenAds.size() > 0) {
                    for (Map.Entry<String, IFullScreenVideoAd> next : privateFullScreenAds.entrySet()) {
                        IFullScreenVideoAd fullScreenAd = next.getValue();
                        if (fullScreenAd != null) {
                            fullScreenAd.setAdListener(null);
                            fullScreenAd.destroy();
                        }
                    }
                    privateFullScreenAds.clear();
                }
            }
        }
    }

    /**
     * 设置内部广告监听器
     *
     * @param listener 内层监听器
     */
    public void setInnerAdListener(IFullScreenVideoAdListener listener) {
        LogUtils.d(TAG, "[fullscreen video ad setInnerAdListener] " + listener);
        this.innerAdListener = listener;
    }
}
