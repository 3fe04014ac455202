/*
 * Main-thread show for RewardVideoAdManager. It checks the activity, stores it weakly along with
 * the scene, and reports an error if not ready. Otherwise it gets a new ad from the plugin,
 * attaches the manager's listener proxy and shows it.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

class RewardVideoShowTask implements Runnable {

    final RewardVideoAdManager manager;
    final Activity activity;
    final String scene;

    RewardVideoShowTask(RewardVideoAdManager manager, Activity activity, String scene) {
        this.manager = manager;
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public void run() {
        if (activity == null) {
            if (manager.listener != null) {
                manager.listener.onAdError(1601, "activity is null.");
            }
            Log.e(RewardVideoAdManager.TAG, "[reward video ad error] activity is null.");
            return;
        }
        // These are stored before the ready check, so a rejected show still updates the manager's
        // activity and scene.
        manager.activityRef = new WeakReference<>(activity);
        manager.scene = this.scene;
        if (!manager.ready) {
            if (manager.listener != null) {
                manager.listener.onAdError(1602, "reward video ad is not loaded.");
            }
            Log.e(RewardVideoAdManager.TAG, "[reward video ad is not loaded]"
                    + " please load ad first before show ad.");
            return;
        }
        // When no plugin is set, including after the destroy task cleared it, a
        // TestAdPluginAdapter is created.
        if (manager.plugin == null) {
            manager.plugin = new TestAdPluginAdapter();
        }
        // A new ad is taken on every show and replaces the previous one in the field; the destroy
        // task destroys only the current one.
        manager.rewardVideoAd = manager.plugin.getRewardVideoAd(activity, "default");
        manager.rewardVideoAd.setAdListener(manager.rewardListener);
        manager.rewardVideoAd.show(activity, scene);
    }

}
