/*
 * Test reward video that launches ZeusRewardVideoActivity with fixed VideoAdData. It plays the
 * cached video file when one exists and a remote URL otherwise. Its toString() value keys a
 * callback registered in VideoCache. Playback events reach a RewardVideoCallbackAdapter through
 * that callback; the adapter turns them into listener calls and picks reward or no reward on
 * close. load and isReady succeed at once.
 */
package com.zeus.ads.api.adimpl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zeus.ads.api.activity.ZeusRewardVideoActivity;
import com.zeus.ads.api.cache.VideoCache;
import com.zeus.ads.api.entity.VideoAdData;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;

import java.io.File;

/**
 * **************************************************************************************************
 * 默认激励视频
 * **************************************************************************************************
 */
public class DefaultRewardVideoAd implements IRewardVideoAd {

    /**
     * The object's toString() value. It is both registered with VideoCache and set as the video id
     * in the data passed to the player, so events can be matched to this instance; destroy
     * unregisters it.
     */
    private final String videoId;

    IRewardVideoAdListener listener;
    String scene;
    /**
     * Set by the callback adapter when playback finishes; show resets it so reward state from an
     * earlier show does not carry over.
     */
    boolean rewarded;

    public DefaultRewardVideoAd(Activity context, String placementId) {
        videoId = toString();
        VideoCache.registerCallback(videoId, new RewardVideoCallbackAdapter(this));
    }

    @Override
    public void destroy() {
        listener = null;
        VideoCache.unregisterCallback(videoId);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void load(OnAdLoadListener listener) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void setAdListener(IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        this.scene = scene;
    }

    @Override
    public void show(Activity activity, String scene) {
        this.scene = scene;
        VideoAdData videoAdData = new VideoAdData();
        videoAdData.setPackageName(activity.getPackageName());
        videoAdData.setGameName("测试测试");
        videoAdData.setTitle("测试测试");
        videoAdData.setDesc("广告广告广告广告");
        videoAdData.setVideoId(videoId);
        // The remote URL is used when the cached path is empty or the file no longer exists.
        String videoPath = VideoCache.getVideoPath(activity.getApplicationContext());
        videoAdData.setVideoUrl(TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()
                ? "http://cdn.example/sdk/download/video.mp4" : videoPath);
        videoAdData.setCanSkip(false);
        Intent mIntent = new Intent(activity, ZeusRewardVideoActivity.class);
        mIntent.putExtra("video_data", videoAdData);
        activity.startActivity(mIntent);
        // onAdShow is reported right after startActivity is requested, not when the player
        // actually appears.
        if (listener != null) {
            listener.onAdShow(AdPlatform.TEST, this.scene);
        }
        rewarded = false;
    }

}
