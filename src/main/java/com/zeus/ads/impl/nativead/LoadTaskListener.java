/*
 * Receives the result of each single-ad load task on behalf of a NativeAdLoader and records it in
 * that loader's shared state: success list, failure list and result log. After each result it
 * either asks the loader to load the next task or, once the loader's task queue is empty, cancels
 * the loader's pending timeout messages. It then posts the final report to the main thread through
 * LoaderCompleteRunnable, or through LoaderFailRunnable after a failure.
 */
package com.zeus.ads.impl.nativead;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

/**
 * 用于处理原声广告加载结果的回调类
 *
 */
class LoadTaskListener implements NativeAdLoadTask.LoadTaskCallback {

    final NativeAdLoader loader;

    LoadTaskListener(NativeAdLoader taskQueue) {
        loader = taskQueue;
    }

    /**
     * 加载失败后，需要处理的结果回调
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     * @param info         标识一次广告请求结果
     */
    @Override
    public void onLoadFailed(int errorCode, String errorMessage, NativeAdInfo info) {
        // A null info yields a null platform, which logs as "null" and is kept out of failedList
        // below.
        Object platform = info != null ? info.getAdPlatform().getValue() : null;
        LogUtils.e(NativeAdLoader.TAG, "[" + platform + " native ad failed] PlatCode=" + errorCode + ",PlatMsg=" + errorMessage);
        loader.resultLog.append("[").append(platform).append(",PlatCode=").append(errorCode).append(",PlatMsg=").append(errorMessage).append("]\n");
        if (info != null) {
            loader.failedList.add(info);
        }
        // An empty queue means this was the last task, so the whole load ends here.
        if (loader.taskQueue.size() == 0) {
            // Passing null removes every pending message and callback, so the loader-level timeout
            // cannot fire after the final report.
            loader.timeoutHandler.removeCallbacksAndMessages(null);
            ZeusSDK.getInstance().runOnMainThread(
                    new LoaderFailRunnable(this));
        } else {
            //继续加载下一个
            loader.loadNext();
        }
    }

    /**
     * 加载成功后，需要处理的结果回调
     *
     * @param info 标识一次广告请求结果
     */
    @Override
    public void onLoadSuccess(NativeAdInfo info) {
        loader.successList.add(info);
        if (loader.taskQueue.size() == 0) {
            loader.timeoutHandler.removeCallbacksAndMessages(null);
            ZeusSDK.getInstance().runOnMainThread(
                    new LoaderCompleteRunnable(this));
        } else {
            loader.loadNext();
        }
    }
}
