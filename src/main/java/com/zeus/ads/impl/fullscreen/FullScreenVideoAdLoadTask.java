/*
 * Loads the ad in one FullScreenVideoAdInfo and reports the outcome once to a LoadTaskListener.
 * start asks the video ad, or failing that the interstitial, to load with this task as its
 * OnAdLoadListener. It also arms a 10-second message on a main-looper LoadTaskTimeoutHandler.
 * Whichever of onAdError or onAdLoaded arrives first cancels that message and hands the result on.
 */
package com.zeus.ads.impl.fullscreen;

import android.os.Handler;
import android.os.Looper;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.log.api.LogUtils;

public class FullScreenVideoAdLoadTask implements OnAdLoadListener {

    static final String TAG = "com.zeus.ads.impl.b.d.b.c";

    FullScreenVideoAdInfo info;
    LoadTaskListener listener;
    private Handler timeoutHandler = new LoadTaskTimeoutHandler(this, Looper.getMainLooper());

    public FullScreenVideoAdLoadTask(FullScreenVideoAdInfo fullScreenVideoAdInfo, LoadTaskListener taskListener) {
        LogUtils.d(TAG, "[create FullScreenVideoAdLoadTask] " + fullScreenVideoAdInfo);
        this.info = fullScreenVideoAdInfo;
        this.listener = taskListener;
    }

    public void start() {
        if (info != null) {
            // Message 9999 is posted 10 000 ms ahead and is removed by whichever load result
            // arrives first.
            timeoutHandler.sendEmptyMessageDelayed(9999, 10 * 1000L);
            IFullScreenVideoAd fullScreenVideoAd = info.getFullScreenVideoAd();
            IInterstitialAd interstitialAd = info.getInterstitialAd();
            if (fullScreenVideoAd != null) {
                fullScreenVideoAd.load(FullScreenVideoAdLoadTask.this);
            } else if (interstitialAd != null) {
                interstitialAd.load(FullScreenVideoAdLoadTask.this);
            }
        } else {
            // A null info fails at once with code -1 and the message "info error".
            LogUtils.d(TAG, "[FullScreenVideoAdLoadTask info error] " + info);
            timeoutHandler.removeCallbacksAndMessages(null);
            if (listener != null) {
                listener.onLoadFailed(-1, "info error", info);
                // Clearing the listener makes reporting one-shot: a repeated or late platform
                // callback finds it null and is dropped.
                listener = null;
            }
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.d(TAG, "[FullScreenVideoAdLoadTask onAdError] " + info);
        timeoutHandler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onLoadFailed(code, msg, info);
            listener = null;
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(TAG, "[FullScreenVideoAdLoadTask onAdLoaded] " + info);
        timeoutHandler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onLoadSucceeded(info);
            listener = null;
        }
    }

    public interface LoadTaskListener {

        void onLoadSucceeded(FullScreenVideoAdInfo info);

        void onLoadFailed(int platformCode, String platformMessage, FullScreenVideoAdInfo info);

    }

}
