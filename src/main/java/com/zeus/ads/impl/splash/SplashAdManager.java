/*
 * Lazily created singleton that drives splash ads. launchSplashActivity checks the activity,
 * network, scene and block flag before starting ZeusSplashAdActivity with the scene as an extra.
 * show runs similar checks, asks AdPlatformSelector for the splash platforms, builds a splash ad
 * from the first plugin that yields one, and shows it with a SplashAdListenerProxy attached.
 * Failures reach the app listener through onAdError with code 1201 for a null activity or
 * container, 2004 for no network and 1202 otherwise; show also records them in ZeusAdsDebugLog.
 */
package com.zeus.ads.impl.splash;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.ads.impl.api.activity.ZeusSplashAdActivity;
import com.zeus.ads.impl.core.manager.AdConfigManager;
import com.zeus.ads.impl.core.platform.AdPlatformSelector;
import com.zeus.ads.impl.core.platform.AdSceneManager;
import com.zeus.ads.impl.core.platform.config.PlatformConfig;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.util.List;
import java.util.Map;

public class SplashAdManager implements ISplashAd {
    /**
     * Package-private so SplashAdListenerProxy logs under the same tag.
     */
    static final String TAG = "com.zeus.ads.impl.b.d.f.b";
    private static SplashAdManager instance;
    private static final Object lock = new Object();
    /**
     * App-supplied listener, package-private so the proxy can forward to it; when it is null,
     * failures are only logged.
     */
    ISplashAdListener listener;
    /**
     * A single proxy is reused for every platform ad, so callbacks always go through the current
     * listener.
     */
    private ISplashAdListener listenerProxy = new SplashAdListenerProxy(this);
    /**
     * Scene of the latest show call, read by the proxy for its loaded and error records;
     * launchSplashActivity does not set it.
     */
    String scene;
    private ISplashAd splashAd;

    public static SplashAdManager getInstance() {
        if (instance == null) {
            // Double-checked: the second null test under the lock stops a thread that waited on
            // the lock from creating another instance.
            synchronized (lock) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    private SplashAdManager() {
    }

    public void launchSplashActivity(Activity activity, String scene) {
        LogUtils.d(TAG, "[call show splash ad] " + scene);
        // Checks run in the order null activity, network, empty scene, block flag; the first
        // failure is reported and no activity is started.
        if (activity == null) {
            if (this.listener != null) {
                this.listener.onAdError(1201, "activity or container is null.");
            }
            LogUtils.e(TAG, "[开屏广告展示失败] activity or container is null.");
        } else if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (TextUtils.isEmpty(scene)) {
                if (this.listener != null) {
                    this.listener.onAdError(1202, "scene is null.");
                }
                LogUtils.e(TAG, "[开屏广告展示失败] scene is null.");
            } else if (AdPlatformSelector.isSplashBlocked()) {
                if (this.listener != null) {
                    this.listener.onAdError(1202, "isBlockSplashAd=true.");
                }
                LogUtils.e(TAG, "[开屏广告展示失败] isBlockSplashAd=true.");
            } else {
                // The intent is started from the given activity, so no NEW_TASK flag is added.
                Intent intent = new Intent(activity, ZeusSplashAdActivity.class);
                intent.putExtra("EXTRA_SPLASH_SCENE", scene);
                activity.startActivity(intent);
            }
        } else {
            if (this.listener != null) {
                this.listener.onAdError(2004, "无网络连接");
            }
            LogUtils.e(TAG, "[开屏广告展示失败] 无网络连接");
        }
    }

    @Override
    public void destroy() {
        // Also clears the listener, so a later show reports failures only to the log and debug
        // records until setAdListener is called again.
        LogUtils.d(TAG, "[splash ad destroy] ");
        if (this.splashAd != null) {
            this.splashAd.destroy();
            this.splashAd = null;
        }
        this.listener = null;
    }

    public ISplashAdListener getAdListener() {
        return this.listener;
    }

    @Override
    public void setAdListener(ISplashAdListener splashAdListener) {
        LogUtils.d(TAG, "[splash ad setAdListener] " + splashAdListener);
        this.listener = splashAdListener;
    }

    @Override
    public void show(Activity activity, ViewGroup container, int callShowType, String scene) {
        // Stored before any check so the proxy's callbacks for this request record this scene.
        this.scene = scene;
        LogUtils.d(TAG, "[call show splash ad] " + scene);
        // The call and request are recorded before validation, so every failure record below
        // follows a request record.
        ZeusAdsDebugLog.callShow(AdType.SPLASH, scene);
        ZeusAdsDebugLog.onRequest(AdType.SPLASH, scene);
        if (activity == null || container == null) {
            if (this.listener != null) {
                this.listener.onAdError(1201, "activity or container is null.");
            }
            LogUtils.e(TAG, "[开屏广告请求失败] activity or container is null.");
            ZeusAdsDebugLog.onFailed(AdType.SPLASH, scene, 1201, "activity or container is null.");
        } else if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (AdPlatformSelector.isSplashBlocked()) {
                if (this.listener != null) {
                    this.listener.onAdError(1202, "isBlockSplashAd=true.");
                }
                LogUtils.e(TAG, "[开屏广告请求失败] isBlockSplashAd=true.");
                ZeusAdsDebugLog.onFailed(AdType.SPLASH, scene, 1202, "isBlockSplashAd=true.");
                return;
            }
            // Without ad config any scene may be requested; with config, canRequestAd decides, and
            // a rejected scene falls through to the 1202 report after this block.
            if (!AdSceneManager.hasAdConfig() || AdSceneManager.canRequestAd(AdType.SPLASH, scene)) {
                List<IAdPlugin> splashPlugins = AdPlatformSelector.getPlatformsForType(AdType.SPLASH, AdConfigManager.getInstance().getConfig());
                // A null or empty platform list ends the request before the previous platform ad
                // is destroyed.
                if (splashPlugins == null || splashPlugins.size() <= 0) {
                    if (this.listener != null) {
                        this.listener.onAdError(1202, "[开屏广告无法展示] 未找到可用的广告平台");
                    }
                    ZeusAdsDebugLog.onFailed(AdType.SPLASH, scene, 1202, "[开屏广告无法展示] 未找到可用的广告平台");
                    return;
                }
                // The previous platform ad is destroyed before a new one is looked up, so at most
                // one is held.
                if (this.splashAd != null) {
                    this.splashAd.destroy();
                    this.splashAd = null;
                }
                // Use the first plugin that has a splash position id and returns an ad
                for (IAdPlugin splashPlugin : splashPlugins) {
                    if (splashPlugin != null) {
                        // A plugin is skipped when it has no config map or an empty splashPosId; a
                        // null getSplashAd result moves on to the next plugin. For example, with
                        // plugins A and B, where A lacks splashPosId and B returns null, the loop
                        // ends with splashAd null.
                        Map<String, String> configs = PlatformConfig.getPosIds(splashPlugin.getAdPlatform());
                        if (configs != null) {
                            String positionId = configs.get("splashPosId");
                            String title = configs.get("splashAdTitle");
                            String desc = configs.get("splashAdDesc");
                            if (TextUtils.isEmpty(positionId)) {
                                continue;
                            } else {
                                this.splashAd = splashPlugin.getSplashAd(activity, positionId, title, desc, scene);
                                if (this.splashAd != null) {
                                    break;
                                }
                            }
                        } else {
                            continue;
                        }
                    }
                }
                if (this.splashAd != null) {
                    // The proxy is attached before show so every callback the platform ad raises
                    // during show reaches it.
                    this.splashAd.setAdListener(this.listenerProxy);
                    this.splashAd.show(activity, container, callShowType, scene);
                    return;
                }
                // Reached when no plugin produced an ad, as in the A and B example above.
                if (this.listener != null) {
                    this.listener.onAdError(1202, "[开屏广告无法展示] 未找到可用的广告插件");
                }
                ZeusAdsDebugLog.onFailed(AdType.SPLASH, scene, 1202, "[开屏广告无法展示] 未找到可用的广告插件");
                return;
            }
            if (this.listener != null) {
                this.listener.onAdError(1202, "[开屏广告不能展示此场景] " + scene);
            }
            ZeusAdsDebugLog.onFailed(AdType.SPLASH, scene, 1202, "[开屏广告不能展示此场景] " + scene);
        } else {
            // No network: reported with code 2004 and no platform is contacted.
            if (this.listener != null) {
                this.listener.onAdError(2004, "无网络连接");
            }
            LogUtils.e(TAG, "[开屏广告请求失败] 无网络连接");
            ZeusAdsDebugLog.onFailed(AdType.SPLASH, scene, 2004, "无网络连接");
        }
    }
}
