/*
 * Main-thread task that shows the native ad in a rectangle of the activity's content view, given
 * by position and size. It keeps one FrameLayout container per activity in the manager's map. The
 * container is detached, then added back to android.R.id.content with margins that put it at the
 * requested spot, and is then handed to showInternal.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.zeus.core.impl.utils.DimensUtils;

import java.lang.ref.WeakReference;

class NativeAdPositionShowTask implements Runnable {

    final NativeAdManager manager;
    final Activity activity;
    final String scene;
    final int posX;
    final int posY;
    final int width;
    final int height;

    NativeAdPositionShowTask(NativeAdManager manager, Activity activity, String scene,
                             int posX, int posY, int width, int height) {
        this.manager = manager;
        this.activity = activity;
        this.scene = scene;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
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
        manager.activityRef = new WeakReference<>(activity);
        manager.scene = this.scene;
        Log.d(NativeAdManager.TAG, "[native ad] x=" + posX + " ,y=" + posY + " ,width=" + width + " ,height=" + height);
        // Negative coordinates are taken as their absolute value; for example, x=-20 gives a 20
        // pixel left margin.
        int posX = this.posX < 0 ? -this.posX : this.posX;
        int posY = this.posY < 0 ? -this.posY : this.posY;
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // A different activity has a different key and finds nothing; the map is then cleared, so
        // only the newest activity's container is kept.
        FrameLayout adContainer = (FrameLayout) manager.containers.get(activity.hashCode());
        if (adContainer == null) {
            adContainer = new FrameLayout(activity);
            manager.containers.clear();
            manager.containers.put(activity.hashCode(), adContainer);
        }
        // The container is hidden and detached before it is added again, so it never has two
        // parents; DefaultNativeAd.show makes it visible again.
        adContainer.setVisibility(View.GONE);
        rootView.removeView(adContainer);
        FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(width, height);
        // The right and bottom margins fill the rest of the window. With a 1080px wide window,
        // x=100 and width=600 give a right margin of 1080-100-600=380.
        adViewParams.setMargins(posX, posY,
                DimensUtils.getWindowWidth(activity) - posX - width,
                DimensUtils.getWindowHeight(activity) - posY - height);
        rootView.addView(adContainer, adViewParams);
        manager.showInternal(activity, adContainer, scene);
    }

}
