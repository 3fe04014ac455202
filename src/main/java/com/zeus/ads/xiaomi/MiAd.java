/*
 * Adapts the MiMoNewSdk ad SDK to the plugin's ad interface. init stores the context and app id
 * from the config map and starts the SDK at once if privacy consent is already given; otherwise
 * onPrivacyPolicyAgree starts it when that callback arrives. The SDK reports the result
 * asynchronously through a listener that sets mInit. Every ad factory and personalizedSwitch check
 * that flag, so no ad object is built before the success callback has fired. Each factory also
 * returns null on a null activity or an empty position id, and otherwise wraps its arguments in a
 * per-type ad class.
 */
package com.zeus.ads.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPluginAdapter;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.PersonalizedSwitchListener;
import com.zeus.core.impl.base.PrivatePolicyCallback;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.log.api.LogUtils;

import java.util.Map;

/**
 * desc   : 小米 广告插件
 */
public class MiAd extends IAdPluginAdapter implements PrivatePolicyCallback, PersonalizedSwitchListener {

    private static final String TAG = "com.zeus.ads.xiaomi.MiAd";
    private Context mContext;
    private String mAppId;
    /**
     * Written only by the SDK init listener, true on success and false on failure, and read by
     * every ad factory and by personalizedSwitch.
     */
    private boolean mInit;

    @Override
    public AdPlatform getAdPlatform() {
        return AdPlatform.XIAOMI_AD;
    }

    @Override
    public void init(Context context, Map<String, String> config) {
        LogUtils.i(TAG, "[xiaomi ad plugin init] version=v4.0.0");
        mContext = context;
        // A missing key yields null, which onPrivacyPolicyAgree treats like an empty id and so
        // skips SDK startup.
        mAppId = config.get("adAppId");
        // Without consent, startup waits until onPrivacyPolicyAgree is called through
        // PrivatePolicyCallback.
        if (ZeusSDK.getInstance().isAgreePrivacyPolicy()) {
            onPrivacyPolicyAgree();
        }
    }

    @Override
    public void onPrivacyPolicyAgree() {
        String appName = AppUtils.getAppName(mContext);
        // Startup needs both a non-empty app id and a non-empty app name. If either is empty
        // nothing happens, mInit stays false and every factory returns null. The !mInit check
        // skips starting the SDK again once a success callback has arrived.
        if (!mInit && !TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(appName)) {
            LogUtils.d(TAG, "[xiaomi ad appId] " + mAppId + "; appName = " + appName);
            // Staging is always off, and debug follows the host SDK's debug mode. The outcome
            // comes later through the listener, not as a return value, so mInit is still false
            // right after this call.
            MiMoNewSdk.init(mContext, mAppId, appName, new MIMOAdSdkConfig.Builder()
                    .setDebug(ZeusSDK.getInstance().isDebugMode())
                    .setStaging(false)
                    .build(), new IMediationConfigInitListener() {

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, "[onSdkInitSuccess] ");
                    mInit = true;
                }

                @Override
                public void onFailed(int code) {
                    LogUtils.w(TAG, "[onSdkInitFailed] ");
                    // After a failure every factory keeps returning null until a later
                    // onPrivacyPolicyAgree call leads to a success callback.
                    mInit = false;
                }
            });
        }
    }

    @Override
    public boolean isSupport(AdType adType) {
        // Any AdType other than these six gives false.
        return (adType == AdType.SPLASH
                || adType == AdType.BANNER
                || adType == AdType.INTERSTITIAL
                || adType == AdType.FULLSCREEN_VIDEO
                || adType == AdType.NATIVE
                || adType == AdType.VIDEO);
    }

    @Override
    public ISplashAd getSplashAd(Activity activity, String posId, String title, String desc, String scene) {
        LogUtils.d(TAG, "[getSplashAd] activity=" + activity + ",posId=" + posId + ",title=" + title + ",desc=" + desc + ",scene=" + scene);
        if (!mInit) {
            LogUtils.e(TAG, "[xiaomi ad sdk is not init] ");
            return null;
        }
        // Splash also needs a non-empty scene, which is passed on to MiSplashAd.
        if (activity == null || TextUtils.isEmpty(posId) || TextUtils.isEmpty(scene)) {
            return null;
        }
        return new MiSplashAd(activity, posId, scene);
    }

    @Override
    public IBannerAd getBannerAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getBannerAd] activity=" + activity + ",posId=" + posId);
        if (!mInit) {
            LogUtils.e(TAG, "[xiaomi ad sdk is not init] ");
            return null;
        }
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }
        return new MiBannerAd(activity, posId);
    }

    @Override
    public IInterstitialAd getInterstitialAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getInterstitialAd] activity=" + activity + ",posId=" + posId);
        if (!mInit) {
            LogUtils.e(TAG, "[xiaomi ad sdk is not init] ");
            return null;
        }
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }
        return new MiInterstitialAd(activity, posId);
    }

    @Override
    public IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getFullScreenVideoAd] activity=" + activity + ",posId=" + posId);
        if (!mInit) {
            LogUtils.e(TAG, "[xiaomi ad sdk is not init] ");
            return null;
        }
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }
        // Full-screen video requests are served by MiFullscreenInterstitialAd.
        return new MiFullscreenInterstitialAd(activity, posId);
    }

    @Override
    public IRewardVideoAd getRewardVideoAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getRewardVideoAd] activity=" + activity + ",posId=" + posId);
        if (!mInit) {
            LogUtils.e(TAG, "[xiaomi ad sdk is not init] ");
            return null;
        }
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }
        // Reward video requests are served by MiVideoAd.
        return new MiVideoAd(activity, posId);
    }

    @Override
    public INativeAd getNativeAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getNativeAd] activity=" + activity + ",posId=" + posId);
        if (!mInit) {
            LogUtils.e(TAG, "[xiaomi ad sdk is not init] ");
            return null;
        }
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }
        return new MiNativeAd(activity, posId);
    }

    @Override
    public void personalizedSwitch(boolean isOn) {
        // Before a successful init the value is dropped rather than stored, so this class never
        // applies it later.
        if (mInit) {
            MiMoNewSdk.setPersonalizedAdEnabled(isOn);
        }
    }

    /**
     * Releases nothing, so the SDK stays started and mInit keeps its value.
     */
    @Override
    public void destroy() {
    }
}
