/*
 * Lazily created singleton that apps call to load, show, hide and destroy a native ad. Public
 * calls only log and post a task to ZeusPlatform's main thread, so the real work runs later on
 * that thread. The tasks and the listener proxy read and write the package-visible fields
 * directly. showInternal checks ready, then asks the plugin for a fresh ad each time and sets the
 * proxy as that ad's listener; a TestAdPluginAdapter is used when no plugin is set.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.nativead.IZeusNativeAd;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.core.api.ZeusPlatform;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class NativeAdManager implements IZeusNativeAd {

    static final String TAG = "com.zeus.ads.api.a.I";

    private static NativeAdManager instance;
    private static final Object lock = new Object();

    String scene;
    INativeAd nativeAd;
    IAdPlugin plugin;
    INativeAdListener listener;
    /**
     * A single proxy shared by every ad shown, so the app listener can be replaced without
     * re-wiring the ad.
     */
    private INativeAdListener proxyListener = new NativeAdListenerProxy(this);
    /**
     * showInternal refuses to show while this is false; isReady sets it, and the proxy clears it
     * when an ad reports onAdShow.
     */
    boolean ready;
    /**
     * Holds at most one container, keyed by the hashCode of the activity it was built for; the
     * position task clears the map before adding a new one.
     */
    Map<Integer, ViewGroup> containers;
    /**
     * Held weakly, so the manager singleton does not keep a finished activity alive.
     */
    WeakReference<Activity> activityRef;

    private NativeAdManager() {
        containers = new HashMap<>(1);
    }

    /**
     * Called from the show tasks on the main thread. When not ready, it reports the error and
     * returns without touching the container.
     */
    final void showInternal(Activity activity, ViewGroup container, String scene) {
        if (!ready) {
            if (listener != null) {
                listener.onAdError(1602, "native ad is not loaded.");
            }
            Log.e(TAG, "[native ad is not loaded]" + " please load ad first before show ad.");
            return;
        }
        if (plugin == null) {
            plugin = new TestAdPluginAdapter();
        }
        // A new ad object is created on every show and replaces the previous one in the field.
        nativeAd = plugin.getNativeAd(activity, "default");
        nativeAd.setAdListener(proxyListener);
        nativeAd.show(activity, container, scene);
    }

    /**
     * The check is repeated under the lock, so concurrent first calls create only one instance.
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void destroy() {
        Log.d(TAG, "[native ad destroy] ");
        ZeusPlatform.getInstance().runOnMainThread(new NativeAdDestroyTask(this));
    }

    @Override
    public void hide() {
        Log.d(TAG, "[native ad hide] ");
        ZeusPlatform.getInstance().runOnMainThread(new NativeAdHideTask(this));
    }

    @Override
    public boolean isReady() {
        ready = true; // 测试一直准备好
        Log.d(TAG, "[native ad isReady] " + ready);
        return ready;
    }

    @Override
    public void load(Activity activity) {
        Log.d(TAG, "[load native ad] ");
        ZeusPlatform.getInstance().runOnMainThread(new NativeAdLoadTask(this, activity));
    }

    @Override
    public void loadAndShow(Activity activity, ViewGroup container, String scene) {
        // Both calls only post tasks; the show task reads ready when it runs, not at this point.
        load(activity);
        show(activity, container, scene);
    }

    @Override
    public void loadAndShow(Activity activity, String scene, int x, int y, int width, int height) {
        load(activity);
        show(activity, scene, x, y, width, height);
    }

    @Override
    public void setAdListener(INativeAdListener listener) {
        Log.d(TAG, "[native ad setAdListener] " + listener);
        this.listener = listener;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        Log.d(TAG, "[call show native ad] " + scene);
        ZeusPlatform.getInstance()
                .runOnMainThread(new NativeAdShowTask(this, activity, container, scene));
    }

    @Override
    public void show(Activity activity, String scene, int x, int y, int width, int height) {
        Log.d(TAG, "[call show native ad] " + scene);
        ZeusPlatform.getInstance()
                .runOnMainThread(new NativeAdPositionShowTask(this, activity, scene, x, y, width, height));
    }

}
