/*
 * Marks the manager's full-screen video ad as loaded when run. After checking that an activity was
 * given and the network is available, it sets the ready flag and reports onAdLoaded to the
 * manager's listener. It fetches no ad object itself; FullScreenVideoShowTask obtains one later,
 * and only when this flag is set.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.util.Log;

import com.zeus.core.impl.utils.NetworkUtils;

import java.lang.ref.WeakReference;

/**
 * 加载FullScreenVideoAd任务
 */
class FullScreenVideoLoadTask implements Runnable {
    final FullScreenVideoAdManager manager;
    final Activity activity;

    FullScreenVideoLoadTask(FullScreenVideoAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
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
        // The activity is recorded before the network check, so the manager keeps it even when
        // this load fails.
        manager.activityRef = new WeakReference<Activity>(activity);
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (manager.adListener != null) {
                manager.adListener.onAdError(2004, "the network is unavailable.");
            }
            Log.e(FullScreenVideoAdManager.TAG, "[fullscreen video ad error] the network is unavailable.");
            return;
        }
        manager.ready = true;
        if (manager.adListener != null) {
            manager.adListener.onAdLoaded();
        }
    }
}
