/*
 * Shows a banner for an activity when run. It records the activity (weakly), the gravity and the
 * scene on the manager, then checks the network. It then gets the banner for the "default" id from
 * the manager's plugin adapter, wires it to the manager's forwarding listener, and shows it in a
 * container the manager attaches. Each failure path reports an error code to the manager's
 * listener, logs it and stops.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;

import com.zeus.ads.api.banner.BannerGravity;
import com.zeus.core.impl.utils.NetworkUtils;

import java.lang.ref.WeakReference;

/**
 * 展示BannerAd任务
 */
class BannerShowTask implements Runnable {
    final BannerAdManager manager;
    final Activity activity;
    final BannerGravity gravity;
    final String scene;

    BannerShowTask(BannerAdManager manager, Activity activity, BannerGravity gravity, String scene) {
        this.manager = manager;
        this.activity = activity;
        this.gravity = gravity;
        this.scene = scene;
    }

    @Override
    public void run() {
        if (activity == null) {
            if (manager.listener != null) {
                manager.listener.onAdError(1301, "activity is null.");
            }
            Log.e(BannerAdManager.TAG, "[banner ad error] activity is null.");
            return;
        }
        // Activity, gravity and scene are stored before the network check, so they are updated
        // even when the show stops for lack of network.
        manager.activityRef = new WeakReference<>(activity);
        // Any value other than TOP, including null, maps to Gravity.BOTTOM.
        manager.gravity = (this.gravity == BannerGravity.TOP ? Gravity.TOP : Gravity.BOTTOM);
        manager.scene = scene;
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (manager.listener != null) {
                manager.listener.onAdError(2004, "the network is unavailable.");
            }
            Log.e(BannerAdManager.TAG, "[banner ad error] the network is unavailable.");
            return;
        }

        if (manager.pluginAdapter == null) {
            // 未设置适配器时使用测试广告适配器
            manager.pluginAdapter = new TestAdPluginAdapter();
        }
        manager.bannerAd = manager.pluginAdapter.getBannerAd(activity, "default");
        // The listener is attached before show, so events raised by show already reach the
        // forwarder.
        manager.bannerAd.setAdListener(manager.innerListener);
        manager.bannerAd.show(activity, manager.attachBannerContainer(manager.pluginAdapter.getAdPlatform(), activity, manager.gravity), scene);
    }
}
