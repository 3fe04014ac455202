/*
 * Shows the interstitial on the main thread once the manager is marked ready. It records the
 * activity and scene on the manager and reports error 1602 without showing when ready is false.
 * Otherwise it takes an ad from the plugin and shows it with innerListener attached.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * @Description: 展示广告。
 */
class ShowInterstitialTask implements Runnable {

    final String scene;
    final Activity activity;
    final InterstitialAdManager manager;

    ShowInterstitialTask(InterstitialAdManager manager, Activity activity, String adScene) {
        this.manager = manager;
        this.activity = activity;
        this.scene = adScene;
    }

    @Override
    public void run() {
        if (activity == null) {
            String msg = "activity is null.";
            if (manager.adListener != null) {
                manager.adListener.onAdError(1401, msg);
            }
            Log.e(InterstitialAdManager.TAG, "[interstitial ad error] " + msg);
            return;
        }

        manager.activityRef = new WeakReference<>(activity);
        // Stored before the ready check, so the scene is updated even when the show is refused.
        manager.adScene = scene;
        if (!manager.ready) {
            String msg = "interstitial ad is not loaded.";
            if (manager.adListener != null) {
                manager.adListener.onAdError(1602, msg);
            }
            Log.e(InterstitialAdManager.TAG, "[interstitial ad is not loaded] please load ad first before show ad.");
            // 未加载插屏广告时，不执行展示操作。
            return;
        }

        if (manager.adPlugin == null) {
            manager.adPlugin = new TestAdPluginAdapter();
        }
        // Each show replaces the reference in interstitialAd with a new ad from the plugin under
        // the "default" key.
        manager.interstitialAd = manager.adPlugin.getInterstitialAd(activity, "default");
        // Attached before show so that the show and click events reach the forwarder, which clears
        // ready once the ad shows.
        manager.interstitialAd.setAdListener(manager.innerListener);
        manager.interstitialAd.show(activity, scene, false);
    }
}
