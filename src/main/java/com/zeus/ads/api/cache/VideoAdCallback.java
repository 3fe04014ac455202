package com.zeus.ads.api.cache;

/**
 * 测试视频播放页的回调, 通过 VideoCache 的本地广播送达
 */
public interface VideoAdCallback {
    void onPlayStart();

    void onAdClick();

    void onAdClose();

    void onVideoPlayFinish();

    void onAdError(int code, String msg);
}
