/*
 * Keeps one process-wide holder of the application context and a weak reference to the current
 * Activity, and decides whether ads should be shown. setActivity records both, then triggers
 * platform saving and a dependency check. shouldShowAd combines four inputs: whether any ad module
 * is included, a cached no-ad flag, the no-ad price from AdPlatformSelector, and the paid amount
 * from ZeusSDK.
 */
package com.zeus.ads.impl.core;

import android.app.Activity;
import android.content.Context;

import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.core.platform.AdPlatformSelector;
import com.zeus.ads.impl.dialog.DependencyChecker;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;

public class AdsManager {

    private static final String TAG = "com.zeus.ads.impl.b.a";

    private static AdsManager instance;
    private Context appContext;
    /**
     * The reference is weak so this singleton does not keep a finished Activity alive; getActivity
     * returns null once that Activity is collected.
     */
    private WeakReference<Activity> activityRef;

    private AdsManager() {
    }

    /**
     * Creates the single instance lazily, checking again inside the lock so two threads racing
     * here build only one.
     */
    public static AdsManager getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance)
                    instance = new AdsManager();
            }
        }
        return instance;
    }

    public Activity getActivity() {
        return null != activityRef ? activityRef.get() : null;
    }

    public void setActivity(Activity activity) {
        LogUtils.d(TAG, "[int] " + activity);
        // A null activity keeps the previous context and reference, yet platform saving and the
        // dependency check still run.
        if (null != activity) {
            setContext(activity.getApplicationContext());
            activityRef = new WeakReference<>(activity);
        }
        AdPlatformSelector.saveAllPlatforms();
        DependencyChecker.checkDependencies(activity);
    }

    public void setContext(Context appContext) {
        this.appContext = appContext;
    }

    public void clickRewardButton(String adScene) {
        ZeusAdsAnalytics.clickRewardAdButton(adScene);
    }

    public void setAdEnabled(boolean enabled) {
        // Inverts the flag into blockAd and never blocks splash ads.
        applyAdSetting(!enabled, false);
    }

    public void applyAdSetting(boolean blockAd, boolean blockSplash) {
        AdPlatformSelector.setBlockAd2(blockAd, blockSplash);
    }

    public Context getContext() {
        return appContext;
    }

    public void showRewardButton(String adScene) {
        ZeusAdsAnalytics.showRewardAdButton(adScene);
    }

    public float getNoAdAmount() {
        float noAdAmount = AdPlatformSelector.getPayAmount();
        LogUtils.d(TAG, "[no ad amount] " + noAdAmount);
        return noAdAmount;
    }

    public float getPayAmount2() {
        // 支付金额以分为单位，换算为元
        float payAmount = ZeusSDK.getInstance().getPayAmount() / 100f;
        LogUtils.d(TAG, "[pay amount] " + payAmount);
        return payAmount;
    }

    public int getVersionCode() {
        return 40001;
    }

    public String getVersionName() {
        return "v4.0.1";
    }

    public boolean isAdIncluded() {
        boolean included = ZeusSDK.getInstance().isAddAd() || ZeusSDK.getInstance().isAddHermesAd();
        LogUtils.d(TAG, "[isIncludeAd] " + included);
        return included;
    }

    public boolean shouldShowAd() {
        boolean result = false;
        if (isAdIncluded()) {
            // [判断是否已经达到了不在展示广告的条件]
            boolean isNoAd = ZeusCache.getInstance().getBoolean("ads_is_no_ad");
            float noAdAmount = getNoAdAmount();
            if (!isNoAd) {
                // [支付金额达到免广告金额时记录为免广告，否则由平台配置决定是否展示广告]
                if (noAdAmount > 0 && getPayAmount2() >= noAdAmount) {
                    ZeusCache.getInstance().saveBoolean("ads_is_no_ad", true);

                    LogUtils.d(TAG, "[pay amount] >= " + noAdAmount);
                } else {
                    result = AdPlatformSelector.canShowAd();
                }
            } else {
                LogUtils.d(TAG, "[pay amount] >= " + noAdAmount);
            }
        }
        LogUtils.d(TAG, "[showAdTip] " + result);
        return result;
    }

    private static final Object lock = new Object();
}
