/*
 * Lazily created singleton that is the public entry point for interstitial ads. load, show and
 * destroy each wrap this manager in a task and post it to the main thread through ZeusPlatform;
 * the tasks read and write the package-private fields directly. The load task records the activity
 * and sets ready after a network check. The show task refuses unless ready is set, then takes an
 * ad from the plugin and shows it, and the destroy task clears everything. Events from the shown
 * ad reach innerListener, which forwards them to adListener.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.util.Log;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.interstitial.IZeusInterstitialAd;
import com.zeus.ads.api.plugin.IAdListener;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.core.api.ZeusPlatform;

import java.lang.ref.WeakReference;

/**
 * @Description: 插屏广告。
 */
public class InterstitialAdManager implements IZeusInterstitialAd {

    static final String TAG = "com.zeus.ads.api.a.y";

    private static final Object lock = new Object();
    private static InterstitialAdManager instance;

    /**
     * Set by the load and show tasks; held weakly so the singleton does not keep the activity
     * alive.
     */
    WeakReference<Activity> activityRef;

    String adScene;
    /**
     * Created by the show task as a TestAdPluginAdapter when null; cleared by destroy.
     */
    IAdPlugin adPlugin;
    IInterstitialAd interstitialAd;
    /**
     * Set true by a successful load and by isReady; set false when the ad reports a show, and by
     * destroy.
     */
    boolean ready;
    IAdListener adListener;
    /**
     * Attached to every ad the show task obtains, so ad events are logged by the forwarder before
     * reaching adListener.
     */
    IInterstitialAdListener innerListener = new InterstitialListenerForwarder(this);

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }

        return instance;
    }

    @Override
    public void setAdListener(IAdListener listener) {
        Log.d(TAG, "[interstitial ad setAdListener] " + listener);
        adListener = listener;
    }

    @Override
    public void load(Activity activity) {
        Log.d(TAG, "[load interstitial ad] ");
        ZeusPlatform.getInstance().runOnMainThread(new LoadInterstitialTask(this, activity));
    }

    @Override
    public boolean isReady() {
        // Writes true into ready before returning it, so every call returns true and a later show
        // passes its ready check.
        ready = true;
        Log.d(TAG, "[interstitial ad isReady] " + ready);
        return ready;
    }

    @Override
    public void show(Activity activity, String adScene) {
        Log.d(TAG, "[call show interstitial ad] " + adScene);
        ZeusPlatform.getInstance().runOnMainThread(new ShowInterstitialTask(this, activity, adScene));
    }

    @Override
    public void loadAndShow(Activity activity, String adScene) {
        // The show task checks ready, which the load task sets only after the activity and network
        // checks pass.
        load(activity);
        show(activity, adScene);
    }

    @Override
    public void destroy() {
        Log.d(TAG, "[interstitial ad destroy] ");
        ZeusPlatform.getInstance().runOnMainThread(new DestroyInterstitialTask(this));
    }
}
