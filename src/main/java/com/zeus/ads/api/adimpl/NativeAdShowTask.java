/*
 * Main-thread task behind NativeAdManager.show with a caller container. It rejects a null activity
 * or a null container through the app listener, with an error code. It then records the activity
 * weakly and the scene on the manager, and passes the work to showInternal, which does the ready
 * check.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

class NativeAdShowTask implements Runnable {

    final NativeAdManager manager;
    final Activity activity;
    final ViewGroup container;
    final String scene;

    NativeAdShowTask(NativeAdManager manager, Activity activity, ViewGroup container, String scene) {
        this.manager = manager;
        this.activity = activity;
        this.container = container;
        this.scene = scene;
    }

    @Override
    public void run() {
        if (activity == null) {
            if (manager.listener != null) {
                manager.listener.onAdError(1501, "activity is null.");
            }
            Log.e(NativeAdManager.TAG, "[native ad error] activity is null.");
            return;
        }
        if (container == null) {
            if (manager.listener != null) {
                manager.listener.onAdError(1503, "native ad container is null.");
            }
            Log.e(NativeAdManager.TAG, "[native ad error] activity is null.");
            return;
        }
        // These are stored before showInternal runs, so the manager keeps this activity and scene
        // even when the ready check then fails.
        manager.activityRef = new WeakReference<>(activity);
        manager.scene = this.scene;
        manager.showInternal(activity, container, scene);
    }

}
