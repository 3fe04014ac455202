/*
 * Applies an InterstitialAdLoader's combined result to the manager: it clears loading, then with
 * at least one success sets ready, notifies adListener and shows the ad if a show was requested
 * during the load; with none it reports error 1402 carrying the loader's result log.
 */
package com.zeus.ads.impl.interstitial;

import android.app.Activity;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.log.api.LogUtils;

import java.util.List;

class ManagerLoaderCallback implements InterstitialAdLoader.LoaderCallback {
    final InterstitialAdManager manager;
    final Activity activity;

    ManagerLoaderCallback(InterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAllLoaded(List<InterstitialAdInfo> successList, List<InterstitialAdInfo> failedList, String resultLog) {
        manager.loading = false;
        LogUtils.d(InterstitialAdManager.TAG, "[interstitial ad is all return] successList=" + successList +
                ",failedList=" + failedList + ",msg=" + resultLog);
        if (null != successList && successList.size() > 0) {
            manager.ready = true;
            ZeusAdsDebugLog.onLoaded(AdType.INTERSTITIAL, null);
            if (null != manager.adListener) {
                manager.adListener.onAdLoaded();
            }
            if (manager.showPending) {
                // Cleared before showLoadedAd so the pending request is acted on once.
                manager.showPending = false;
                manager.showLoadedAd(activity, manager.scene);
            }
        } else {
            if (null != manager.adListener) {
                // E.g. after two failures the message is "[插屏广告加载失败] " followed by two
                // "[platform,PlatCode=..,PlatMsg=..]" lines; a timeout with no successes lands
                // here too.
                manager.adListener.onAdError(1402,
                        "[插屏广告加载失败] " + resultLog);
            }
            ZeusAdsDebugLog.onFailed(AdType.INTERSTITIAL, null, 1402,
                    "[插屏广告加载失败] " + resultLog);
        }
    }
}
