/*
 * Lazily created singleton that is the public entry point for full-screen video ads. load, show
 * and destroy each wrap this manager in a task and post it to the main thread through
 * ZeusPlatform, so that work runs there and not on the caller's thread. Those tasks and the
 * forwarder share state through the package-private fields here rather than through accessors. The
 * caller's listener lives in adListener, while innerListener is a forwarder built around this
 * manager.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.util.Log;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.fullscreenvideo.IZeusFullScreenVideoAd;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.core.api.ZeusPlatform;

import java.lang.ref.WeakReference;

public class FullScreenVideoAdManager implements IZeusFullScreenVideoAd {

    static final String TAG = "com.zeus.ads.api.a.p";

    private static final Object lock = new Object();
    private static FullScreenVideoAdManager instance;

    /**
     * Held weakly so the singleton does not keep a finished activity from being garbage collected.
     */
    WeakReference<Activity> activityRef;

    String adScene;
    IAdPlugin adPlugin;
    IFullScreenVideoAd fullScreenVideoAd;
    boolean ready;
    IFullScreenVideoAdListener adListener;
    /**
     * Built once with this manager so it can reach the manager's fields, including adListener.
     */
    IFullScreenVideoAdListener innerListener = new FullScreenVideoAdListenerForwarder(this);

    private FullScreenVideoAdManager() {
    }

    public static FullScreenVideoAdManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FullScreenVideoAdManager();
                }
            }
        }

        return instance;
    }

    @Override
    public void setAdListener(IFullScreenVideoAdListener listener) {
        Log.d(TAG, "[fullscreen video ad setAdListener] " + listener);
        adListener = listener;
    }

    @Override
    public void load(Activity activity) {
        Log.d(TAG, "[load fullscreen video ad] ");
        ZeusPlatform.getInstance().runOnMainThread(new FullScreenVideoLoadTask(this, activity));
    }

    @Override
    public boolean isReady() {
        // Writes true into ready before logging and returning it, so every call returns true.
        ready = true;
        Log.d(TAG, "[fullscreen video ad isReady] " + ready);
        return ready;
    }

    @Override
    public void show(Activity activity, String scene) {
        Log.d(TAG, "[call show fullscreen video ad] " + scene);
        ZeusPlatform.getInstance().runOnMainThread(new FullScreenVideoShowTask(this, activity, scene));
    }

    @Override
    public void loadAndShow(Activity activity, String scene) {
        // Posts the load task and then the show task, each carrying the same activity.
        load(activity);
        show(activity, scene);
    }

    @Override
    public void destroy() {
        Log.d(TAG, "[fullscreen video ad destroy] ");
        ZeusPlatform.getInstance().runOnMainThread(new FullScreenVideoDestroyTask(this));
    }
}
