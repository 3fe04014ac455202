/*
 * Loads one native ad for a single NativeAdInfo and reports the outcome to a LoadTaskCallback at
 * most once. start arms a main-looper timeout message and passes this task as the ad's load
 * listener. onAdError and onAdLoaded each cancel that timeout and forward the result. The callback
 * is set to null after the first report, so a late second result is dropped.
 */
package com.zeus.ads.impl.nativead;

import android.os.Handler;
import android.os.Looper;

import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.log.api.LogUtils;

/**
 * 加载单个平台中的任意广告并返回加载结果
 *
 */
public class NativeAdLoadTask implements OnAdLoadListener {

    static final String TAG = "com.zeus.ads.impl.b.d.d.c";
    /**
     * May be null; start then fails at once instead of loading.
     */
    NativeAdInfo info;
    LoadTaskCallback callback;

    /**
     * 超时监听器
     */
    private Handler timeoutHandler = new TaskTimeoutHandler(this, Looper.getMainLooper());

    /**
     * 记录当前对象的广告信息
     *
     * @param info     当前对象的广告信息对象
     * @param callback 加载完成的回调
     */
    public NativeAdLoadTask(NativeAdInfo info, LoadTaskCallback callback) {
        LogUtils.d(TAG, "[create NativeAdLoadTask] " + info);
        this.info = info;
        this.callback = callback;
    }

    /**
     * 开始执行该加载任务
     */
    public void start() {
        if (info != null) {
            // Schedules the timeout 10000 ms, i.e. 10 seconds, ahead; any result removes it.
            timeoutHandler.sendEmptyMessageDelayed(9999, 10000);
            INativeAd nativeAd = info.getNativeAd();
            // Without an ad object nothing is loaded, and only the pending timeout message
            // remains.
            if (nativeAd != null) {
                nativeAd.load(this);
            }
        } else {
            LogUtils.d(TAG, "[NativeAdLoadTask info error] " + info);
            timeoutHandler.removeCallbacksAndMessages(null);
            if (callback != null) {
                // Reports code -1 with a null info, so LoadTaskListener logs the platform as null
                // and adds nothing to the failure list.
                callback.onLoadFailed(-1, "info error", info);
                callback = null;
            }
        }
    }

    @Override
    public void onAdError(int errorCode, String errorMessage) {
        LogUtils.d(TAG, "[NativeAdLoadTask onAdError] " + info);
        // Clears the timeout first so it cannot fire after this result has been reported.
        timeoutHandler.removeCallbacksAndMessages(null);
        if (callback != null) {
            callback.onLoadFailed(errorCode, errorMessage, info);
            // Nulling the callback makes any later error or success from the same ad a no-op.
            callback = null;
        }

    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(TAG, "[NativeAdLoadTask onAdLoaded] " + info);
        timeoutHandler.removeCallbacksAndMessages(null);
        if (callback != null) {
            callback.onLoadSuccess(info);
            callback = null;
        }
    }

    /** 广告加载任务的回调接口 */
    public interface LoadTaskCallback {
        /**
         * 广告加载成功（注意：广告加载成功并不代表广告加载完成，只要还有未完成加载的任务，广告就不会加载完成）
         *
         * @param info 已加载成功的广告信息对象
         */
        void onLoadSuccess(NativeAdInfo info);

        /**
         * 广告加载失败（注意：广告加载失败并不代表广告加载完成，只要还有未完成加载的任务，广告就不会加载完成）
         *
         * @param errorCode    错误码
         * @param errorMessage 错误信息
         * @param info         加载失败的广告信息对象
         */
        void onLoadFailed(int errorCode, String errorMessage, NativeAdInfo info);
    }
}
