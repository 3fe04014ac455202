/*
 * Lazily created singleton that apps use to load, show and destroy reward video ads. Each public
 * call logs and posts a task to the main thread through ZeusPlatform. The load task sets ready
 * when the network is available. The show task checks ready and gets an ad from the plugin.
 * RewardVideoListenerProxy clears ready on show and passes events to the app listener. Tasks and
 * the proxy work on the package-visible fields directly.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.util.Log;

import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.reward.IZeusRewardVideoAd;
import com.zeus.core.api.ZeusPlatform;

import java.lang.ref.WeakReference;

public class RewardVideoAdManager implements IZeusRewardVideoAd {

    static final String TAG = "com.zeus.ads.api.a.P";

    private static RewardVideoAdManager instance;
    private static final Object lock = new Object();

    String scene;
    IRewardVideoAd rewardVideoAd;
    IAdPlugin plugin;
    IRewardVideoAdListener listener;
    /**
     * One proxy is created with the manager and set on every ad the show task gets, so the app
     * listener can change without re-wiring the ad.
     */
    IRewardVideoAdListener rewardListener = new RewardVideoListenerProxy(this);
    boolean ready;
    /**
     * Held weakly, so the singleton does not keep a finished activity alive.
     */
    WeakReference<Activity> activityRef;

    private RewardVideoAdManager() {

    }

    public static RewardVideoAdManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RewardVideoAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void destroy() {
        Log.d(TAG, "[reward video ad destroy] ");
        ZeusPlatform.getInstance().runOnMainThread(new RewardVideoDestroyTask(this));
    }

    @Override
    public boolean isReady() {
        ready = true; // 测试一直准备好
        Log.d(TAG, "[reward video ad isReady] " + ready);
        return ready;
    }

    @Override
    public void load(Activity activity) {
        Log.d(TAG, "[load reward video ad] ");
        ZeusPlatform.getInstance().runOnMainThread(new RewardVideoLoadTask(this, activity));
    }

    @Override
    public void loadAndShow(Activity activity, String scene) {
        // Both calls only post tasks; the show task passes its ready check only if the load task
        // has run and found a network, or if isReady was called.
        load(activity);
        show(activity, scene);
    }

    @Override
    public void setAdListener(IRewardVideoAdListener listener) {
        Log.d(TAG, "[reward video ad setAdListener] " + listener);
        this.listener = listener;
    }

    @Override
    public void show(Activity activity, String scene) {
        Log.d(TAG, "[call show reward video ad] " + scene);
        ZeusPlatform.getInstance()
                .runOnMainThread(new RewardVideoShowTask(this, activity, scene));
    }

}
