/*
 * Runs one load of an InterstitialAdInfo's ad and reports at most one outcome to a LoadCallback.
 * load() posts a 10-second message on a main-looper handler, then asks the ad to load with this
 * task as its listener. Whichever of onAdLoaded or onAdError arrives first removes the pending
 * message, reports to the callback and nulls it, so any later report is dropped.
 */
package com.zeus.ads.impl.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.log.api.LogUtils;

public class InterstitialAdLoadTask implements OnAdLoadListener {
    static final String TAG = "com.zeus.ads.impl.b.d.c.c";
    InterstitialAdInfo info;
    LoadCallback callback;
    /**
     * Bound to the main looper, so message 9999 is handled on the main thread; the handler is
     * given this task.
     */
    private Handler handler = new LoadTaskTimeoutHandler(this, Looper.getMainLooper());

    public InterstitialAdLoadTask(InterstitialAdInfo info, LoadCallback callback) {
        LogUtils.d(TAG, "[create InterstitialAdLoadTask] " + info);
        this.info = info;
        this.callback = callback;
    }

    public void load() {
        // A null info fails at once with code -1 and no timer is posted.
        if (null == info) {
            LogUtils.d(TAG, "[InterstitialAdLoadTask info error] " + info);
            handler.removeCallbacksAndMessages(null);
            if (null != callback) {
                callback.onLoadFailed(-1, "info error", info);
                callback = null;
            }
            return;
        }
        // Posted before the ad load begins; both result callbacks remove all messages, which
        // cancels it.
        handler.sendEmptyMessageDelayed(9999, 10000L); // 10秒请求超时
        IInterstitialAd interstitialAd = info.getInterstitialAd();
        if (null != interstitialAd) {
            interstitialAd.load(this);
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(TAG, "[InterstitialAdLoadTask onAdLoaded] " + info);
        handler.removeCallbacksAndMessages(null);
        if (null != callback) {
            callback.onLoadSuccess(info);
            // Cleared so a second report, such as a late onAdError after success, reaches no one.
            callback = null;
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.d(TAG, "[InterstitialAdLoadTask onAdError] " + info);
        handler.removeCallbacksAndMessages(null);
        if (null != callback) {
            callback.onLoadFailed(code, msg, info);
            callback = null;
        }
    }

    /**
     * 广告加载器中，每个广告加载结果的回调方法
     */
    public interface LoadCallback {
        void onLoadFailed(int code, String msg, InterstitialAdInfo info);

        void onLoadSuccess(InterstitialAdInfo info);
    }
}
