/*
 * Manages native ads as a lazily created singleton. loadAd asks AdPlatformSelector for
 * native-capable plugins, builds one NativeAdInfo per plugin with a non-empty nativePosId, caches
 * each INativeAd by activity hash code and position id, and starts a NativeAdLoader over that
 * list. show and showAt both end in showInContainer, which shows the first ready ad in list order
 * with innerListener attached. checkReady refreshes the shared adReady flag that loadAd and
 * showInContainer branch on, and failures go to adListener with a code and to the debug log.
 */
package com.zeus.ads.impl.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.core.impl.utils.DimensUtils;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.ads.impl.core.manager.AdConfigManager;
import com.zeus.ads.impl.core.platform.AdPlatformSelector;
import com.zeus.ads.impl.core.platform.AdSceneManager;
import com.zeus.ads.impl.core.platform.config.PlatformConfig;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NativeAdManager {

    static final String TAG = "com.zeus.ads.impl.b.d.d.l";

    /**
     * Monitor guarding first creation of instance in getInstance.
     */
    private static final Object LOCK = new Object();
    private static NativeAdManager instance;

    // Native ads cached per activity (keyed by activity hash code), then by ad position id
    private Map<Integer, Map<String, INativeAd>> adsByActivity = new HashMap<>(1);
    /**
     * Listener supplied by the caller; every error path checks it for null before calling it, so
     * callbacks are simply skipped when none is set.
     */
    INativeAdListener adListener;
    /**
     * Attached to whichever ad is displayed in showInContainer, and detached from that ad before
     * another one replaces it.
     */
    private INativeAdListener innerListener = new NativeAdEventForwarder(this);
    /**
     * Ad currently displayed, or null before the first successful show; hide and destroy act only
     * on this one.
     */
    private INativeAd nativeAd;

    /**
     * Holds at most one entry, because showAt clears the map before adding a newly created
     * container.
     */
    private Map<Integer, ViewGroup> containersByActivity = new HashMap<>(1);
    /**
     * Cached result of the last checkReady call; loadAd reads it without refreshing it.
     */
    boolean adReady;
    String scene;
    /**
     * Set to true just before a NativeAdLoader starts; while true, loadAd rejects new requests
     * with code 1502.
     */
    boolean loading;
    ViewGroup container;
    /**
     * Set to false by preload and to true by the loadAndShow variants just before they call
     * loadAd.
     */
    boolean showAfterLoad;
    int posX;
    int posY;
    int adWidth;
    int adHeight;
    /**
     * Rebuilt from scratch on every load that gets past the early checks; its order follows the
     * plugin order from AdPlatformSelector, and that order decides which ready ad is shown.
     */
    private List<NativeAdInfo> adItems = new ArrayList<>();
    /**
     * Reset to zero each time showInContainer reaches the display step.
     */
    int displayCount;

    private NativeAdManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null outside it from
     * each creating an instance.
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized(LOCK) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }

        return instance;
    }

    /**
     * Checks run in a fixed order: null activity (1501), no network (2004), already ready
     * (reported as loaded with no new request), already loading (1502). Only when all of these
     * pass are the ads collected and loaded.
     */
    private void loadAd(Activity activity) {
        LogUtils.d(TAG, "[call load native ad] ");
        ZeusAdsDebugLog.onRequest(AdType.NATIVE, null);
        if (activity == null) {
            int code = 1501;
            String message = "activity is null.";
            if (this.adListener != null) {
                this.adListener.onAdError(code, message);
            }

            LogUtils.e(TAG, "[原生广告请求失败] " + message);
            ZeusAdsDebugLog.onFailed(AdType.NATIVE, null, code, message);
        } else if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            int code = 2004;
            String message = "无网络连接";
            if (this.adListener != null) {
                this.adListener.onAdError(code, message);
            }

            LogUtils.e(TAG, "[原生广告请求失败] " + message);
            ZeusAdsDebugLog.onFailed(AdType.NATIVE, null, code, message);
        } else if (this.adReady) {
            LogUtils.d(TAG, "[native ad is already loaded] ");
            ZeusAdsDebugLog.onLoaded(AdType.NATIVE, null);
            if (this.adListener != null) {
                this.adListener.onAdLoaded();
            }

        } else if (this.loading) {
            int code = 1502;
            String message = "广告正在loading，请勿重复请求";
            if (this.adListener != null) {
                this.adListener.onAdError(code, message);
            }

            LogUtils.e(TAG, "[原生广告请求失败] " + message);
            ZeusAdsDebugLog.onFailed(AdType.NATIVE, null, code, message);
        } else {
            this.adItems.clear();
            List<IAdPlugin> plugins = AdPlatformSelector.getAvailablePlatforms(AdType.NATIVE, AdConfigManager.getInstance().getConfig());
            if (plugins != null && plugins.size() > 0) {
                // Collect one native ad per plugin that has a configured position id
                for (IAdPlugin plugin : plugins) {
                    if (plugin == null) {
                        continue;
                    }

                    // Plugins without a position map for their platform are skipped silently, with
                    // no error logged.
                    Map<String, String> params = PlatformConfig.getPosIds(plugin.getAdPlatform());
                    if (params == null) {
                        continue;
                    }

                    // The per-activity map is created here even when the position id below turns
                    // out to be empty.
                    Map<String, INativeAd> adsByPosId = this.adsByActivity.get(activity.hashCode());
                    if (adsByPosId == null) {
                        adsByPosId = new HashMap<>();
                        this.adsByActivity.put(activity.hashCode(), adsByPosId);
                    }

                    String posId = params.get("nativePosId");
                    if (TextUtils.isEmpty(posId)) {
                        LogUtils.e(TAG, "[原生广告创建失败] 原生广告位ID为空");
                        continue;
                    }

                    // The cache is keyed by position id alone, so a plugin whose id matches one
                    // already cached for this activity gets that cached ad object instead of a new
                    // one.
                    INativeAd ad = adsByPosId.get(posId);
                    if (ad == null) {
                        ad = plugin.getNativeAd(activity, posId);
                    }

                    if (ad != null) {
                        adsByPosId.put(posId, ad);
                        NativeAdInfo info = new NativeAdInfo();
                        info.setAdPlatform(plugin.getAdPlatform());
                        info.setAdPosId(posId);
                        info.setNativeAd(ad);
                        this.adItems.add(info);
                    }
                }

                // Example: if there are two plugins and only one has a nativePosId, adItems holds
                // one entry and loading goes ahead; if neither has one, the 1502 "no plugin" error
                // below is reported.
                if (this.adItems.size() > 0) {
                    LogUtils.d(TAG, "[loading native ad] " + this.adItems);
                    this.loading = true;
                    (new NativeAdLoader(this.adItems, new LoadFinishListener(this, activity))).start();
                } else {
                    int code = 1502;
                    String message = "[原生广告无法展示] 未找到可用的广告插件";
                    LogUtils.e(TAG, message);
                    if (this.adListener != null) {
                        this.adListener.onAdError(code, message);
                    }

                    ZeusAdsDebugLog.onFailed(AdType.NATIVE, null, code, message);
                }
            } else {
                int code = 1502;
                String message = "[原生广告无法展示] 未找到可用的广告平台";
                LogUtils.e(TAG, message);
                if (this.adListener != null) {
                    this.adListener.onAdError(code, message);
                }

                ZeusAdsDebugLog.onFailed(AdType.NATIVE, null, code, message);
            }
        }
    }

    /**
     * Calls checkReady first so the decision uses the current readiness of the ads and not a stale
     * flag.
     */
    private void showInContainer(Activity activity, ViewGroup group, String adScene) {
        this.checkReady();
        int code;
        String message;
        if (!this.adReady) {
            code = 1502;
            message = "[原生广告请求展示失败] 原生广告没有填充好，请先加载广告填充后再展示";
            if (this.adListener != null) {
                this.adListener.onAdError(code, message);
            }

            LogUtils.e(TAG, message);
            ZeusAdsDebugLog.onFailed(AdType.NATIVE, adScene, code, message);
        } else {
            // Detaches the listener before hiding, so the outgoing ad's events no longer reach
            // innerListener.
            if (this.nativeAd != null) {
                this.nativeAd.setAdListener(null);
                this.nativeAd.hide();
                this.nativeAd = null;
            }

            // Pick the first ad that is ready
            INativeAd ad;
            // Picks the first ad in adItems whose isReady is true; since checkReady just found
            // one, this normally succeeds unless readiness changes in between.
            if (this.adItems != null && this.adItems.size() > 0) {
                Iterator<NativeAdInfo> iterator = this.adItems.iterator();

                while(iterator.hasNext()) {
                    ad = iterator.next().getNativeAd();
                    if (ad != null && ad.isReady()) {
                        this.nativeAd = ad;
                        break;
                    }
                }
            }

            this.displayCount = 0;
            // Also reaches the error branch when no ready ad was found, in which case the message
            // names only the scene.
            if (this.nativeAd != null && AdSceneManager.canRequestAd(AdType.NATIVE, adScene)) {
                this.nativeAd.setAdListener(this.innerListener);
                this.nativeAd.setAdScene(adScene);
                this.nativeAd.show(activity, group, adScene);
            } else {
                String sceneMessage = "[原生广告不能展示此场景] " + adScene;
                LogUtils.e(TAG, sceneMessage);
                code = 1502;
                if (this.adListener != null) {
                    this.adListener.onAdError(code, sceneMessage);
                }

                ZeusAdsDebugLog.onFailed(AdType.NATIVE, adScene, code, sceneMessage);
            }
        }
    }

    /**
     * Loads without showing afterwards; the result is reported only through adListener.
     */
    public void preload(Activity activity) {
        this.showAfterLoad = false;
        this.loadAd(activity);
    }

    /**
     * Saves the container and scene first; if an ad is already ready it is shown at once,
     * otherwise showAfterLoad is set and a load is started.
     */
    public void loadAndShow(Activity activity, ViewGroup group, String adScene) {
        this.container = group;
        this.scene = adScene;
        if (this.checkReady()) {
            this.show(activity, group, adScene);
        } else {
            this.showAfterLoad = true;
            this.loadAd(activity);
        }

    }

    /**
     * Saves the position, size and scene and clears container, which tells a position-based
     * request apart from a container-based one, before showing at once or loading.
     */
    public void loadAndShowAt(Activity activity, String adScene, int x, int y, int width, int height) {
        this.scene = adScene;
        this.posX = x;
        this.posY = y;
        this.adWidth = width;
        this.adHeight = height;
        this.container = null;
        if (this.checkReady()) {
            this.showAt(activity, adScene, x, y, width, height);
        } else {
            this.showAfterLoad = true;
            this.loadAd(activity);
        }

    }

    public void setAdListener(INativeAdListener listener) {
        LogUtils.d(TAG, "[native ad setAdListener] " + listener);
        this.adListener = listener;
    }

    /**
     * Clears the candidate list, destroys the displayed ad and every cached ad for every activity,
     * and drops the caller's listener, so a new load has to create fresh ad objects.
     */
    public void destroy() {
        LogUtils.d(TAG, "[native ad destroy] ");
        this.adItems.clear();
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }

        this.adListener = null;
        if (this.adsByActivity != null) {
            Iterator<Map.Entry<Integer, Map<String, INativeAd>>> activityIterator = this.adsByActivity.entrySet().iterator();

            while(activityIterator.hasNext()) {
                Map.Entry<Integer, Map<String, INativeAd>> activityEntry = activityIterator.next();
                Map<String, INativeAd> adsByPosId = activityEntry.getValue();
                if (adsByPosId != null && adsByPosId.size() > 0) {
                    Iterator<Map.Entry<String, INativeAd>> adIterator = adsByPosId.entrySet().iterator();

                    while(adIterator.hasNext()) {
                        Map.Entry<String, INativeAd> adEntry = adIterator.next();
                        INativeAd ad = adEntry.getValue();
                        if (ad != null) {
                            // The listener is removed before destroy so teardown does not forward
                            // events.
                            ad.setAdListener(null);
                            ad.destroy();
                        }
                    }

                    adsByPosId.clear();
                }
            }

            this.adsByActivity.clear();
        }

    }

    /**
     * Only the named activity is cleaned up: its showAt container is taken out of the content view
     * and emptied, and its cached ads are detached and destroyed.
     */
    public void destroyActivity(Activity activity) {
        if (activity != null) {
            ViewGroup group = this.containersByActivity.remove(activity.hashCode());
            if (group != null) {
                FrameLayout content = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                content.removeView(group);
                group.removeAllViews();
            }

            if (this.adsByActivity != null) {
                Map<String, INativeAd> adsByPosId = this.adsByActivity.remove(activity.hashCode());
                if (adsByPosId != null && adsByPosId.size() > 0) {
                    Iterator<Map.Entry<String, INativeAd>> adIterator = adsByPosId.entrySet().iterator();

                    while(adIterator.hasNext()) {
                        Map.Entry<String, INativeAd> adEntry = adIterator.next();
                        INativeAd ad = adEntry.getValue();
                        if (ad != null) {
                            ad.setAdListener(null);
                            ad.destroy();
                        }
                    }

                    adsByPosId.clear();
                }
            }
        }

    }

    /**
     * Checks for a null activity (1501) and then a null container (1503) before delegating; scene
     * is updated only once both checks pass.
     */
    public void show(Activity activity, ViewGroup group, String adScene) {
        LogUtils.d(TAG, "[call show native ad] " + adScene);
        ZeusAdsDebugLog.callShow(AdType.NATIVE, adScene);
        String message;
        int code;
        if (activity == null) {
            code = 1501;
            message = "activity is null.";
            if (this.adListener != null) {
                this.adListener.onAdError(code, message);
            }

            LogUtils.e(TAG, "[原生广告展示失败] " + message);
            ZeusAdsDebugLog.onFailed(AdType.NATIVE, adScene, code, message);
        } else if (group == null) {
            code = 1503;
            message = "native ad container is null.";
            if (this.adListener != null) {
                this.adListener.onAdError(code, message);
            }

            LogUtils.e(TAG, "[原生广告展示失败] " + message);
            ZeusAdsDebugLog.onFailed(AdType.NATIVE, adScene, code, message);
        } else {
            this.scene = adScene;
            this.showInContainer(activity, group, adScene);
        }

    }

    /**
     * Unlike show, this also checks the global ad-block and per-user disable flags before building
     * the container.
     */
    public void showAt(Activity activity, String adScene, int x, int y, int width, int height) {
        LogUtils.d(TAG, "[call show native ad] " + adScene);
        ZeusAdsDebugLog.callShow(AdType.NATIVE, adScene);
        String message;
        int code;
        if (activity == null) {
            code = 1501;
            message = "activity is null.";
            if (this.adListener != null) {
                this.adListener.onAdError(code, message);
            }

            LogUtils.e(TAG, "[原生广告展示失败] " + message);
            ZeusAdsDebugLog.onFailed(AdType.NATIVE, adScene, code, message);
        } else {
            this.scene = adScene;
            LogUtils.d(TAG, "[native ad] x=" + x + " ,y=" + y + " ,width=" + width + " ,height=" + height);
            // Negative coordinates are taken as their absolute values
            if (x < 0) {
                x = -x;
            }

            if (y < 0) {
                y = -y;
            }

            if (AdPlatformSelector.isAdBlocked()) {
                code = 1502;
                message = "isBlockAd=true.";
                if (this.adListener != null) {
                    this.adListener.onAdError(code, message);
                }

                LogUtils.e(TAG, "[原生广告展示失败] " + message);
                ZeusAdsDebugLog.onFailed(AdType.NATIVE, adScene, code, message);
            } else if (AdPlatformSelector.isAdDisabledForUser()) {
                code = 1502;
                message = "不能展示原生广告";
                if (this.adListener != null) {
                    this.adListener.onAdError(code, message);
                }

                LogUtils.e(TAG, "[原生广告展示失败] " + message);
                ZeusAdsDebugLog.onFailed(AdType.NATIVE, adScene, code, message);
            } else {
                FrameLayout content = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                // One FrameLayout is reused per activity; a new one replaces any container kept
                // for another activity.
                FrameLayout adContainer = (FrameLayout)this.containersByActivity.get(activity.hashCode());
                if (adContainer == null) {
                    adContainer = new FrameLayout(activity);
                    this.containersByActivity.clear();
                    this.containersByActivity.put(activity.hashCode(), adContainer);
                }

                // The container is detached before being added again, because Android throws when
                // a view that already has a parent is added; repeated calls therefore move the
                // container instead of failing.
                adContainer.setVisibility(View.GONE);
                content.removeView(adContainer);
                // Place the container at (x, y) with the given size inside the content view
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.setMargins(x, y, DimensUtils.getWindowWidth(activity) - x - width, DimensUtils.getWindowHeight(activity) - y - height);
                content.addView(adContainer, params);
                this.showInContainer(activity, adContainer, adScene);
            }
        }

    }

    /**
     * Hides the displayed ad but keeps the reference, so a later show call detaches it properly.
     */
    public void hide() {
        LogUtils.d(TAG, "[native ad hide] ");
        if (this.nativeAd != null) {
            this.nativeAd.hide();
        }

    }

    /**
     * Resets adReady and sets it to true as soon as any candidate ad reports ready; an empty
     * adItems list gives false.
     */
    public boolean checkReady() {
        this.adReady = false;
        if (this.adItems != null && this.adItems.size() > 0) {
            Iterator<NativeAdInfo> iterator = this.adItems.iterator();

            while(iterator.hasNext()) {
                INativeAd ad = iterator.next().getNativeAd();
                if (ad != null && ad.isReady()) {
                    this.adReady = true;
                    break;
                }
            }
        }

        LogUtils.d(TAG, "[native ad isReady] " + this.adReady);
        return this.adReady;
    }
}
