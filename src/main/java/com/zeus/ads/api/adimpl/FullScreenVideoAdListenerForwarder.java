/*
 * Relays full-screen video ad events to FullScreenVideoAdManager.adListener, logging each at debug
 * level under the manager's tag. The listener field is read on every event, so once
 * FullScreenVideoDestroyTask nulls it, later events are only logged. It also keeps the manager's
 * ready flag in step: a show event clears it. After that, FullScreenVideoShowTask refuses another
 * show until a load task sets the flag again.
 */
package com.zeus.ads.api.adimpl;

import android.util.Log;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.plugin.AdPlatform;

/**
 * FullScreenVideoAd监听器转发器
 */
class FullScreenVideoAdListenerForwarder implements IFullScreenVideoAdListener {

    /**
     * Manager whose adListener field this forwarder reads and whose ready field it writes.
     */
    final FullScreenVideoAdManager manager;

    FullScreenVideoAdListenerForwarder(FullScreenVideoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        Log.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.adListener != null) {
            manager.adListener.onAdClick(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        Log.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.adListener != null) {
            manager.adListener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdLoaded() {
        Log.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdLoaded] ");
        if (manager.adListener != null) {
            manager.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int errorCode, String errorMsg) {
        Log.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdError] code=" + errorCode + ",msg=" + errorMsg);
        if (manager.adListener != null) {
            manager.adListener.onAdError(errorCode, errorMsg);
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        Log.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        // 全屏视频广告展示后将状态标识为未加载
        manager.ready = false;
        if (manager.adListener != null) {
            manager.adListener.onAdShow(adPlatform, scene);
        }
    }

    @Override
    public void onVideoPlayFinish() {
        Log.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onVideoPlayFinish] ");
        if (manager.adListener != null) {
            manager.adListener.onVideoPlayFinish();
        }
    }

    @Override
    public void onVideoPlayStart() {
        Log.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onVideoPlayStart] ");
        if (manager.adListener != null) {
            manager.adListener.onVideoPlayStart();
        }
    }
}
