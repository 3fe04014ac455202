/*
 * Main-thread load for RewardVideoAdManager. Nothing is fetched: the task records the activity
 * and, if the network is available, sets ready and reports onAdLoaded; otherwise it reports a
 * network error.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.util.Log;

import com.zeus.core.impl.utils.NetworkUtils;

import java.lang.ref.WeakReference;

class RewardVideoLoadTask implements Runnable {

    final RewardVideoAdManager manager;
    final Activity activity;

    RewardVideoLoadTask(RewardVideoAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null activity ends the task before activityRef or ready change.
        if (activity == null) {
            if (manager.listener != null) {
                manager.listener.onAdError(1601, "activity is null.");
            }
            Log.e(RewardVideoAdManager.TAG, "[reward video ad error] activity is null.");
            return;
        }
        manager.activityRef = new WeakReference<>(activity);
        // Network availability alone decides readiness; when offline, ready is left unchanged, so
        // an earlier successful load still counts.
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            manager.ready = true;
            if (manager.listener != null) {
                manager.listener.onAdLoaded();
            }
        } else {
            if (manager.listener != null) {
                manager.listener.onAdError(2004, "the network is unavailable.");
            }
            Log.e(RewardVideoAdManager.TAG, "[reward video ad error] the network is unavailable.");
        }
    }

}
