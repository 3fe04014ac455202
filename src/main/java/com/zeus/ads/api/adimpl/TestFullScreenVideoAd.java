/*
 * A test full-screen video ad that plays through ZeusRewardVideoActivity. The constructor
 * registers a VideoAdCallbackForwarder in VideoCache under this object's id, so callbacks
 * VideoCache delivers for that id reach the listener set here. destroy unregisters that callback
 * and drops the listener. show fills a VideoAdData, starts the activity and reports onAdShow at
 * once, while load and isReady always succeed.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zeus.ads.api.activity.ZeusRewardVideoActivity;
import com.zeus.ads.api.cache.VideoCache;
import com.zeus.ads.api.entity.VideoAdData;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.OnAdLoadListener;

import java.io.File;

/**
 * 测试FullScreenVideoAd实现
 */
public class TestFullScreenVideoAd implements IFullScreenVideoAd {

    IFullScreenVideoAdListener listener;
    /**
     * toString() gives a per-instance key for VideoCache, and the same value goes to the player in
     * VideoAdData, tying its callbacks back to this ad.
     */
    private final String videoId = this.toString();
    String scene;

    public TestFullScreenVideoAd(Activity activity, String adId) {
        VideoCache.registerCallback(videoId, new VideoAdCallbackForwarder(this));
    }

    @Override
    public void show(Activity activity, String adScene) {
        this.scene = adScene;
        VideoAdData videoAdData = new VideoAdData();
        videoAdData.setPackageName(activity.getPackageName());
        videoAdData.setGameName("测试测试");
        videoAdData.setTitle("测试测试");
        videoAdData.setDesc("广告广告广告广告");
        videoAdData.setVideoId(videoId);

        // 获取视频的播放路径
        String videoPath = VideoCache.getVideoPath(activity.getApplicationContext());
        // An empty cached path, or one whose file does not exist, falls back to a remote video
        // URL.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            videoPath = "http://doc.adsdk.example/sdk/download/video.mp4";
        }
        videoAdData.setVideoUrl(videoPath);
        videoAdData.setCanSkip(true);
        Intent intent = new Intent(activity, ZeusRewardVideoActivity.class);
        intent.putExtra("video_data", videoAdData);
        activity.startActivity(intent);
        // onAdShow fires as soon as startActivity returns, which on Android does not wait for the
        // video activity to appear.
        if (this.listener != null){
            listener.onAdShow(AdPlatform.TEST, scene);
        }
    }

    @Override
    public void load(OnAdLoadListener listener) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void destroy() {
        listener = null;
        VideoCache.unregisterCallback(videoId);
    }

    @Override
    public void setAdListener(IFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        this.scene = scene;
    }
}
