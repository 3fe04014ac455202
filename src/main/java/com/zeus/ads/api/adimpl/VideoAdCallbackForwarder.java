/*
 * Adapts VideoCache callbacks for one TestFullScreenVideoAd onto its IFullScreenVideoAdListener,
 * reading the owner's listener and scene at each event so later changes apply. Close and click
 * carry AdPlatform.TEST and the owner's current scene, and onPlayStart maps to onVideoPlayStart.
 * Events are dropped while the owner has no listener, as after destroy.
 */
package com.zeus.ads.api.adimpl;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.cache.VideoAdCallback;

/**
 * 视频广告监听器转发器
 */
class VideoAdCallbackForwarder implements VideoAdCallback {
    final TestFullScreenVideoAd owner;

    VideoAdCallbackForwarder(TestFullScreenVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClose() {
        if (owner.listener != null) {
            owner.listener.onAdClose(AdPlatform.TEST, owner.scene);
        }
    }

    @Override
    public void onAdError(int code, String message) {
        if (owner.listener != null) {
            owner.listener.onAdError(code, message);
        }
    }

    @Override
    public void onAdClick() {
        if (owner.listener != null) {
            owner.listener.onAdClick(AdPlatform.TEST, owner.scene);
        }
    }

    @Override
    public void onVideoPlayFinish() {
        if (owner.listener != null) {
            owner.listener.onVideoPlayFinish();
        }
    }

    @Override
    public void onPlayStart() {
        if (owner.listener != null) {
            owner.listener.onVideoPlayStart();
        }
    }
}
