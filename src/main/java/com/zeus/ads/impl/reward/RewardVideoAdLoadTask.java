/*
 * Loads one ad described by a RewardVideoAdInfo, using its reward video ad if set and otherwise
 * its interstitial ad, and reports one outcome to a LoadTaskListener. startLoad arms a 10-second
 * delayed message on a main-looper handler before calling load with this task as the load
 * listener. onAdLoaded and onAdError cancel that message, call the listener and then null it, so
 * only the first of these results reaches the listener. The delayed message is handled by
 * LoadTaskTimeoutHandler.
 */
package com.zeus.ads.impl.reward;

import android.os.Handler;
import android.os.Looper;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.log.api.LogUtils;

public class RewardVideoAdLoadTask implements OnAdLoadListener {

    static final String TAG = "com.zeus.ads.impl.b.d.e.c";

    /**
     * Bound to the main looper, so the delayed message is handled on the main thread whichever
     * thread calls startLoad.
     */
    private Handler handler = new LoadTaskTimeoutHandler(this, Looper.getMainLooper());

    RewardVideoAdInfo info;
    /**
     * Set to null once an outcome is reported, which turns any later load callback into a no-op.
     */
    LoadTaskListener listener;

    public RewardVideoAdLoadTask(RewardVideoAdInfo info, LoadTaskListener listener) {
        LogUtils.d(TAG, "[create RewardVideoAdLoadTask] " + info);
        this.info = info;
        this.listener = listener;
    }

    public void startLoad() {
        if (info != null) {
            // per-task load timeout
            handler.sendEmptyMessageDelayed(9999, 10000L);
            IRewardVideoAd rewardVideoAd = info.getRewardVideoAd();
            IInterstitialAd interstitialAd = info.getInterstitialAd();
            // If both ads are set, only the reward video is loaded; if neither is set, nothing
            // loads and the delayed message stays armed.
            if (rewardVideoAd != null) {
                rewardVideoAd.load(this);
            } else if (interstitialAd != null) {
                interstitialAd.load(this);
            }
        } else {
            LogUtils.d(TAG, "[RewardVideoAdLoadTask info error] " + info);
            // With no info there is nothing to load, so failure is reported at once with code -1
            // and the null info passed as the third argument.
            handler.removeCallbacksAndMessages(null);
            if (listener != null) {
                listener.onTaskFailed(-1, "info error", info);
                listener = null;
            }
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.d(TAG, "[RewardVideoAdLoadTask onAdError] " + info);
        // Cancelled before the listener is called, so the delayed message cannot fire after a
        // result has been delivered.
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onTaskFailed(code, msg, info);
            listener = null;
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(TAG, "[RewardVideoAdLoadTask onAdLoaded] " + info);
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onTaskLoaded(info);
            listener = null;
        }
    }

    public interface LoadTaskListener {
        void onTaskFailed(int code, String msg, RewardVideoAdInfo info);

        void onTaskLoaded(RewardVideoAdInfo info);
    }
}
