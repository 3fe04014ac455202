/*
 * Shows the manager's full-screen video ad when run, but only after a load task has set the ready
 * flag; otherwise it reports the not-loaded error code and stops. On success it takes the ad for
 * the "default" id from the manager's plugin adapter, falling back to a TestAdPluginAdapter when
 * none is set. It then attaches the manager's forwarding listener and shows the ad with the given
 * scene.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 展示FullScreenVideoAd任务
 */
class FullScreenVideoShowTask implements Runnable {
    final FullScreenVideoAdManager manager;
    final Activity activity;
    final String scene;

    FullScreenVideoShowTask(FullScreenVideoAdManager manager, Activity activity, String adScene) {
        this.manager = manager;
        this.activity = activity;
        this.scene = adScene;
    }

    @Override
    public void run() {
        if (activity == null) {
            if (manager.adListener != null) {
                manager.adListener.onAdError(1901, "activity is null.");
            }
            Log.e(FullScreenVideoAdManager.TAG, "[fullscreen video ad error] activity is null.");
            return;
        }
        // Activity and scene are stored even when the ready check below fails.
        manager.activityRef = new WeakReference<Activity>(activity);
        manager.adScene = scene;
        if (!manager.ready) {
            if (manager.adListener != null) {
                manager.adListener.onAdError(1602, "fullscreen video ad is not loaded.");
            }
            // 全屏视频广告未加载时
            Log.e(FullScreenVideoAdManager.TAG, "[fullscreen video ad is not loaded] please load ad first before show ad.");
            return;
        }
        if (manager.adPlugin == null) {
            manager.adPlugin = new TestAdPluginAdapter();
        }
        manager.fullScreenVideoAd = manager.adPlugin.getFullScreenVideoAd(activity, "default");
        manager.fullScreenVideoAd.setAdListener(manager.innerListener);
        manager.fullScreenVideoAd.show(activity, scene);
    }
}
