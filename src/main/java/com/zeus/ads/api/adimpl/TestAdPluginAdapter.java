/*
 * A plugin adapter for the TEST platform that hands out locally built ads. Banner, full-screen
 * video, interstitial, native and reward video ads are each cached in a map keyed first by the
 * activity's hashCode, then by ad id. Repeated requests for the same activity and id therefore
 * return the same object. init and destroy empty the caches without destroying the ads, while
 * onActivityDestroy removes one activity's entries and destroys each ad in them. Native banner,
 * native interstitial and splash requests return null, and isSupport answers true for every type.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.content.Context;

import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPluginAdapter;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.splash.ISplashAd;

import java.util.HashMap;
import java.util.Map;

/**
 * 测试广告适配器
 */
public class TestAdPluginAdapter extends IAdPluginAdapter {

    /**
     * Outer key is Activity.hashCode() and inner key the ad id. Capacity 1 sizes each outer map
     * for a single activity at first, and HashMap grows as more are added.
     */
    private Map<Integer, Map<String, IBannerAd>> bannerAdCache = new HashMap<>(1);
    private Map<Integer, Map<String, IInterstitialAd>> interstitialAdCache = new HashMap<>(1);
    private Map<Integer, Map<String, IFullScreenVideoAd>> fullScreenVideoAdCache = new HashMap<>(1);
    private Map<Integer, Map<String, IRewardVideoAd>> rewardVideoAdCache = new HashMap<>(1);
    private Map<Integer, Map<String, INativeAd>> nativeAdCache = new HashMap<>(1);

    @Override
    public void destroy() {
        // Only the maps are cleared; the cached ads are not destroyed here, unlike in
        // onActivityDestroy.
        bannerAdCache.clear();
        interstitialAdCache.clear();
        fullScreenVideoAdCache.clear();
        rewardVideoAdCache.clear();
        nativeAdCache.clear();
    }

    @Override
    public AdPlatform getAdPlatform() {
        return AdPlatform.TEST;
    }

    @Override
    public IBannerAd getBannerAd(Activity activity, String adId) {
        // Get-or-create: the first call for an activity adds an empty inner map, the first call
        // for an id builds a TestBannerAd, and later calls for the same pair return that instance.
        // For example, two calls with the same activity and id "default" yield one ad, while an
        // activity with a different hashCode gets its own.
        Map<String, IBannerAd> adMap = bannerAdCache.get(activity.hashCode());
        if (adMap == null) {
            adMap = new HashMap<>();
            bannerAdCache.put(activity.hashCode(), adMap);
        }
        IBannerAd bannerAd = adMap.get(adId);
        if (bannerAd == null) {
            bannerAd = new TestBannerAd(activity, adId);
            adMap.put(adId, bannerAd);
        }
        return bannerAd;
    }

    @Override
    public IBannerAd getNativeBannerAd(Activity activity, String adId) {
        // Native banners are not provided by this adapter; callers get no ad object.
        return null;
    }

    @Override
    public IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String adId) {
        // Same get-or-create pattern as getBannerAd, building a TestFullScreenVideoAd. Because
        // that class registers a VideoCache callback in its constructor, only the first request
        // per activity and id registers one.
        Map<String, IFullScreenVideoAd> adMap = fullScreenVideoAdCache.get(activity.hashCode());
        if (adMap == null) {
            adMap = new HashMap<>();
            fullScreenVideoAdCache.put(activity.hashCode(), adMap);
        }
        IFullScreenVideoAd ad = adMap.get(adId);
        if (ad == null) {
            ad = new TestFullScreenVideoAd(activity, adId);
            adMap.put(adId, ad);
        }
        return ad;
    }

    @Override
    public IInterstitialAd getInterstitialAd(Activity activity, String adId) {
        Map<String, IInterstitialAd> adMap = interstitialAdCache.get(activity.hashCode());
        if (adMap == null) {
            adMap = new HashMap<>();
            interstitialAdCache.put(activity.hashCode(), adMap);
        }
        IInterstitialAd ad = adMap.get(adId);
        if (ad == null) {
            // Interstitial, native and reward video ads are built from Default classes rather than
            // Test ones, and are cached the same way.
            ad = new DefaultInterstitialAd(activity, adId);
            adMap.put(adId, ad);
        }
        return ad;
    }

    @Override
    public IInterstitialAd getNativeInterstitialAd(Activity activity, String adId) {
        return null;
    }

    @Override
    public INativeAd getNativeAd(Activity activity, String adId) {
        Map<String, INativeAd> adMap = nativeAdCache.get(activity.hashCode());
        if (adMap == null) {
            adMap = new HashMap<>();
            nativeAdCache.put(activity.hashCode(), adMap);
        }
        INativeAd ad = adMap.get(adId);
        if (ad == null) {
            ad = new DefaultNativeAd(activity, adId);
            adMap.put(adId, ad);
        }
        return ad;
    }

    @Override
    public IRewardVideoAd getRewardVideoAd(Activity activity, String adId) {
        Map<String, IRewardVideoAd> adMap = rewardVideoAdCache.get(activity.hashCode());
        if (adMap == null) {
            adMap = new HashMap<>();
            rewardVideoAdCache.put(activity.hashCode(), adMap);
        }
        IRewardVideoAd ad = adMap.get(adId);
        if (ad == null) {
            ad = new DefaultRewardVideoAd(activity, adId);
            adMap.put(adId, ad);
        }
        return ad;
    }

    /**
     * Splash ads are not provided; every argument is ignored and null is returned.
     */
    @Override
    public ISplashAd getSplashAd(Activity activity, String adId, String adType, String appId, String testType) {
        return null;
    }

    @Override
    public void init(Context context, Map<String, String> platformParams) {
        // Initialising discards any ads cached from earlier use; the context and platform
        // parameters are not read.
        bannerAdCache.clear();
        interstitialAdCache.clear();
        fullScreenVideoAdCache.clear();
        rewardVideoAdCache.clear();
        nativeAdCache.clear();
    }

    @Override
    public boolean isSupport(AdType adType) {
        // Reports support for every ad type, including those whose getters return null.
        return true;
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        // remove both detaches this activity's inner map and returns it for destruction, so a
        // later request with the same activity hashCode builds fresh ads.
        Map<String, IBannerAd> bannerAdMap = bannerAdCache.remove(activity.hashCode());
        if (bannerAdMap != null) {
            for (Map.Entry<String, IBannerAd> entry : bannerAdMap.entrySet()) {
                IBannerAd ad = entry.getValue();
                if (ad != null) {
                    ad.destroy();
                }
            }
            bannerAdMap.clear();
        }
        Map<String, IInterstitialAd> interstitialAdMap = interstitialAdCache.remove(activity.hashCode());
        if (interstitialAdMap != null) {
            for (Map.Entry<String, IInterstitialAd> entry : interstitialAdMap.entrySet()) {
                IInterstitialAd ad = entry.getValue();
                if (ad != null) {
                    ad.destroy();
                }
            }
            interstitialAdMap.clear();
        }
        Map<String, IFullScreenVideoAd> fullScreenVideoAdMap = fullScreenVideoAdCache.remove(activity.hashCode());
        if (fullScreenVideoAdMap != null) {
            for (Map.Entry<String, IFullScreenVideoAd> entry : fullScreenVideoAdMap.entrySet()) {
                IFullScreenVideoAd ad = entry.getValue();
                if (ad != null) {
                    ad.destroy();
                }
            }
            fullScreenVideoAdMap.clear();
        }
        Map<String, IRewardVideoAd> rewardVideoAdMap = rewardVideoAdCache.remove(activity.hashCode());
        if (rewardVideoAdMap != null) {
            for (Map.Entry<String, IRewardVideoAd> entry : rewardVideoAdMap.entrySet()) {
                IRewardVideoAd ad = entry.getValue();
                if (ad != null) {
                    ad.destroy();
                }
            }
            rewardVideoAdMap.clear();
        }
        Map<String, INativeAd> nativeAdMap = nativeAdCache.remove(activity.hashCode());
        if (nativeAdMap != null) {
            for (Map.Entry<String, INativeAd> entry : nativeAdMap.entrySet()) {
                INativeAd ad = entry.getValue();
                if (ad != null) {
                    ad.destroy();
                }
            }
            nativeAdMap.clear();
        }
    }
}
