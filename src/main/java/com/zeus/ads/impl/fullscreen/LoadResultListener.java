/*
 * Loader callback for user-driven loads. Once every task has returned, it clears the manager's
 * loading flag and turns the combined result into one listener event, followed by a deferred show
 * when one was requested.
 */
package com.zeus.ads.impl.fullscreen;

import android.app.Activity;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.log.api.LogUtils;

import java.util.List;

class LoadResultListener implements FullScreenVideoAdLoader.LoaderCallback {

    final FullScreenVideoManager manager;
    final Activity activity;

    LoadResultListener(FullScreenVideoManager fullScreenVideoManager, Activity activity) {
        this.manager = fullScreenVideoManager;
        this.activity = activity;
    }

    @Override
    public void onAllLoaded(List<FullScreenVideoAdInfo> successList, List<FullScreenVideoAdInfo> failedList, String msgLog) {
        this.manager.loading = false;
        LogUtils.d(FullScreenVideoManager.TAG, "[fullscreen video ad is all return] successList=" + successList + ",failedList=" + failedList + ",msg=" + msgLog);
        // One success is enough: for example, two platforms with one loaded and one failed still
        // yield adReady and onAdLoaded. A null or empty list goes to the error branch.
        if (successList != null && successList.size() > 0) {
            this.manager.adReady = true;
            ZeusAdsDebugLog.onLoaded(AdType.FULLSCREEN_VIDEO, null);
            if (this.manager.innerMode) {
                if (this.manager.innerAdListener != null) {
                    this.manager.innerAdListener.onAdLoaded();
                }
            } else {
                if (this.manager.adListener != null) {
                    this.manager.adListener.onAdLoaded();
                }
            }
            // pendingShow is cleared before showAd so a show request made while loading runs once,
            // using the activity captured at load time and the manager's current adScene.
            if (this.manager.pendingShow) {
                this.manager.pendingShow = false;
                this.manager.showAd(this.activity, manager.adScene);
            }
        } else {
            if (this.manager.innerMode) {
                if (this.manager.innerAdListener != null) {
                    // All failures collapse into code 1902, with the loader's per-platform message
                    // log appended.
                    this.manager.innerAdListener.onAdError(1902, "[全屏视频广告加载失败] " + msgLog);
                }
            } else {
                if (this.manager.adListener != null) {
                    this.manager.adListener.onAdError(1902, "[全屏视频广告加载失败] " + msgLog);
                }
            }
            ZeusAdsDebugLog.onFailed(AdType.FULLSCREEN_VIDEO, null, 1902, "[全屏视频广告加载失败] " + msgLog);

        }
    }
}
