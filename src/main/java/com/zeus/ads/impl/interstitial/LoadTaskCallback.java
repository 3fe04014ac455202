/*
 * Receives each task's outcome for one InterstitialAdLoader: it records the info in successList or
 * failedList, adds a line to resultLog on failure, and either starts the next task or, when the
 * queue is empty, cancels the overall timeout and hands a final runnable to ZeusSDK's
 * runOnMainThread.
 */
package com.zeus.ads.impl.interstitial;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

class LoadTaskCallback implements InterstitialAdLoadTask.LoadCallback {
    final InterstitialAdLoader loader;

    LoadTaskCallback(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLoadFailed(final int code, final String msg, final InterstitialAdInfo info) {
        LogUtils.e(InterstitialAdLoader.TAG, "[" + info.getAdPlatform().getValue() + " interstitial ad failed] PlatCode=" + code + ",PlatMsg=" + msg);
        // One line per failure, e.g. platform value p with code 3 and msg "no fill" gives
        // "[p,PlatCode=3,PlatMsg=no fill]".
        loader.resultLog.append("[").append(info.getAdPlatform().getValue())
                .append(",")
                .append("PlatCode=").append(code)
                .append(",")
                .append("PlatMsg=").append(msg)
                .append("]")
                .append("\n");
        loader.failedList.add(info);
        final ConcurrentLinkedQueue<InterstitialAdLoadTask> taskQueue = loader.taskQueue;
        // Checked after recording, so an empty queue means this was the last task; success and
        // failure take the same path but post different runnables.
        if (taskQueue.size() == 0) {
            loader.timeoutHandler.removeCallbacksAndMessages(null);
            ZeusSDK.getInstance().runOnMainThread(new LoadFailureRunnable(this));
        } else {
            loader.loadNext();
        }
    }

    @Override
    public void onLoadSuccess(final InterstitialAdInfo info) {
        loader.successList.add(info);
        final ConcurrentLinkedQueue<InterstitialAdLoadTask> taskQueue = loader.taskQueue;
        if (taskQueue.size() == 0) {
            loader.timeoutHandler.removeCallbacksAndMessages(null);
            ZeusSDK.getInstance().runOnMainThread(new LoadSuccessRunnable(this));
        } else {
            loader.loadNext();
        }
    }
}
