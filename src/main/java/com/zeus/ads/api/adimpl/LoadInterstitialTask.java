/*
 * Handles a load request for the interstitial manager on the main thread. No ad is fetched here:
 * it checks the activity and the network, and on success marks the manager ready and reports
 * onAdLoaded. The show task then requires that ready flag.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.util.Log;

import com.zeus.core.impl.utils.NetworkUtils;

import java.lang.ref.WeakReference;

/**
 * @Description: 加载插屏广告任务。
 */
class LoadInterstitialTask implements Runnable {

    final Activity activity;
    final InterstitialAdManager manager;

    LoadInterstitialTask(InterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null activity reports error 1401 and leaves ready unchanged.
        if (activity == null) {
            String msg = "activity is null.";
            if (manager.adListener != null) {
                manager.adListener.onAdError(1401, msg);
            }
            Log.e(InterstitialAdManager.TAG, "[interstitial ad error] " + msg);
            return;
        }

        // Stored before the network check, so the activity is recorded even when the load then
        // fails.
        manager.activityRef = new WeakReference<>(activity);
        boolean netAvailable = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());
        // Offline, error 2004 is reported and ready keeps its previous value.
        if (!netAvailable) {
            String msg = "the network is unavailable.";
            if (manager.adListener != null) {
                manager.adListener.onAdError(2004, msg);
            }
            Log.e(InterstitialAdManager.TAG, "[interstitial ad error] " + msg);
            return;
        }

        manager.ready = true;
        if (manager.adListener != null) {
            manager.adListener.onAdLoaded();
        }
    }
}
