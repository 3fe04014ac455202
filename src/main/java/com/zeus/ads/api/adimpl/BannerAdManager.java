/*
 * Singleton that places banner ads on screen by keeping one container view per activity and per
 * container kind. The container is attached either as a WindowManager overlay or inside the
 * activity's content FrameLayout, and the container used before is hidden. The public show, hide
 * and destroy calls post task objects to the main thread, and those tasks work on this manager's
 * shared fields (current container, ad, listener, gravity, scene, cache). Before each attach,
 * containers whose activity is finishing or destroyed are dropped from the maps.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zeus.ads.api.banner.BannerGravity;
import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.banner.IZeusBannerAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.core.api.ZeusPlatform;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * BannerAd管理器
 * 负责BannerAd的展示、隐藏、销毁等操作
 */
public class BannerAdManager implements IZeusBannerAd {

    static final String TAG = "com.zeus.ads.api.a.i";
    private static BannerAdManager INSTANCE;
    private static final Object LOCK = new Object();
    /***
     * 广告适配器
     */
    IAdPlugin pluginAdapter;
    /***
     * Banner容器
     */
    private ViewGroup currentContainer;
    /**
     * Holds the container hidden by the latest attach when the container changed; it is null when
     * the same container was reused.
     */
    private ViewGroup previousContainer;

    /**
     * Outer key is the container kind, "FrameLayout" or "RelativeLayout". Inner key is the owning
     * activity's hashCode.
     */
    private Map<String, Map<Integer, ViewGroup>> containersByType = new HashMap<>(2);
    /***
     * 当前展示的BannerAd
     */
    IBannerAd bannerAd;

    /***
     * BannerAd监听接口
     */
    IBannerAdListener listener;

    /**
     * Built with this manager so the forwarder can reach the manager's state.
     */
    IBannerAdListener innerListener = new BannerAdListenerForwarder(this);
    /***
     * Activity弱引用
     */
    WeakReference<Activity> activityRef;

    /***
     * BannerView显示位置
     */
    int gravity;
    /***
     * 广告场景
     */
    String scene;

    Map<Integer, Map<String, IBannerAd>> bannerAdCache = new HashMap<>(1);

    /***
     * 私有化构造方法
     */
    private BannerAdManager() {
        // Both kinds must be present, because attachBannerContainer calls get(kind).get(...) with
        // no null check.
        containersByType.put("FrameLayout", new HashMap<Integer, ViewGroup>(1));
        containersByType.put("RelativeLayout", new HashMap<Integer, ViewGroup>(1));
    }

    /**
     * 获取BannerAdManager单例对象
     *
     * @return 单例对象
     */
    public static BannerAdManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops a second thread that passed the first check from creating another instance.
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new BannerAdManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 给Activity绑定BannerAd容器
     */
    final ViewGroup attachBannerContainer(AdPlatform adPlatform, Activity activity, int gravity) {
        // Runs before the lookup so entries for dead activities are purged. The current activity's
        // containers are never removed here.
        releaseStaleContainers(activity);
        // The content root is only used by the FrameLayout branch.
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup bannerContainer = null;
        // Only UC_AD and GDT_AD take the WindowManager overlay path. Every other platform falls to
        // the FrameLayout branch.
        if (adPlatform == AdPlatform.UC_AD || adPlatform == AdPlatform.GDT_AD) {
            // UC与GDT渠道通过WindowManager添加RelativeLayout容器
            bannerContainer = (RelativeLayout) containersByType.get("RelativeLayout").get(activity.hashCode());
            if (bannerContainer == null) {
                bannerContainer = new RelativeLayout(activity);
                containersByType.get("RelativeLayout").put(activity.hashCode(), bannerContainer);
            }
            // Any value other than Gravity.TOP maps to the bottom. For example, Gravity.BOTTOM or
            // 0 both become BOTTOM | CENTER_HORIZONTAL.
            gravity = (gravity == Gravity.TOP ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            // Not focusable, so the overlay window does not take key input focus from the
            // activity.
            params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                try {
                    // Adding a view that is already attached to a window throws, so a reused
                    // container is removed first. Re-adding it also applies the new gravity.
                    if (bannerContainer.getParent() != null) {
                        windowManager.removeView(bannerContainer);
                    }
                    windowManager.addView(bannerContainer, params);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If attaching fails, the method ends up returning null and clears
                    // currentContainer.
                    bannerContainer = null;
                }
            } else {
                bannerContainer = null;
            }
        } else {
            // 其他渠道使用FrameLayout作为广告容器
            bannerContainer = (FrameLayout) containersByType.get("FrameLayout").get(activity.hashCode());
            if (bannerContainer == null) {
                bannerContainer = new FrameLayout(activity);
                containersByType.get("FrameLayout").put(activity.hashCode(), bannerContainer);
            }
            gravity = (gravity == Gravity.TOP ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Detaching and re-adding applies the new gravity to a reused container. removeView
            // does nothing if the container is not a child of the root.
            rootView.removeView(bannerContainer);
            rootView.addView(bannerContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        }
        // 隐藏不用的容器
        previousContainer = null;
        // View does not override equals, so this compares identity. The old container is hidden
        // when the activity or the container kind changed.
        if (currentContainer != null && !currentContainer.equals(bannerContainer)) {
            currentContainer.setVisibility(View.GONE);
            previousContainer = currentContainer;
        }
        // 记录当前使用的容器
        currentContainer = bannerContainer;
        if (currentContainer != null) {
            currentContainer.setVisibility(View.VISIBLE);
        }
        // This can be null, when WindowManager is unavailable or addView failed, so callers must
        // check it.
        return currentContainer;
    }

    /**
     * 移除已结束或已销毁的Activity对应的容器
     */
    private void releaseStaleContainers(Activity current) {
        for (Map<Integer, ViewGroup> containers : containersByType.values()) {
            Iterator<Map.Entry<Integer, ViewGroup>> it = containers.entrySet().iterator();
            while (it.hasNext()) {
                // Staleness is judged by the context the container view was created with, not by
                // the map key.
                Context context = it.next().getValue().getContext();
                // Containers whose context is not an Activity, and those of the current activity,
                // are always kept.
                if (context instanceof Activity && context != current) {
                    Activity owner = (Activity) context;
                    // isDestroyed exists only from API 17. On older devices only isFinishing is
                    // checked.
                    if (owner.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && owner.isDestroyed())) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while looping.
                        it.remove();
                    }
                }
            }
        }
    }

    @Override
    public void show(Activity activity, BannerGravity bannerGravity, String ad) {
        Log.d(TAG, "[call show banner ad] " + ad);
        // Views may only be changed on the UI thread, so the show work is posted there.
        ZeusPlatform.getInstance().runOnMainThread(new BannerShowTask(this, activity, bannerGravity, ad));
    }

    @Override
    public void hide() {
        Log.d(TAG, "[banner ad hide] ");
        ZeusPlatform.getInstance().runOnMainThread(new BannerHideTask(this));
    }

    @Override
    public void destroy() {
        Log.d(TAG, "[banner ad destroy] ");
        ZeusPlatform.getInstance().runOnMainThread(new BannerDestroyTask(this));
    }

    @Override
    public void setAdListener(IBannerAdListener listener) {
        Log.d(TAG, "[banner ad setAdListener] " + listener);
        // Set right away on the caller's thread, unlike show, hide and destroy, which are posted.
        this.listener = listener;
    }
}
