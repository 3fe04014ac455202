/*
 * Receives the outcome of each RewardVideoAdLoadTask for a RewardVideoAdLoader and drives the
 * loader's sequential queue. Each result goes into failedList or successList, and while taskQueue
 * still has entries the next task is started. When the queue is empty, the loader's timeout is
 * cancelled and a failure or success runnable is posted to the main thread. Which runnable is
 * posted depends only on the outcome of the task that empties the queue.
 */
package com.zeus.ads.impl.reward;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

class LoadTaskCallbackImpl implements RewardVideoAdLoadTask.LoadTaskListener {

    final RewardVideoAdLoader loader;

    LoadTaskCallbackImpl(RewardVideoAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onTaskFailed(int code, String msg, RewardVideoAdInfo info) {
        LogUtils.e(RewardVideoAdLoader.TAG, "[" + info.getAdPlatform().getValue() + " video ad failed] PlatCode=" + code + ",PlatMsg=" + msg);
        // Adds one bracketed line per failure, e.g. platform value, then ",PlatCode=3,PlatMsg=no
        // fill]" and a newline, so the combined message lists every failed platform in order.
        loader.resultMessage.append("[").append(info.getAdPlatform().getValue()).append(",PlatCode=").append(code).append(",PlatMsg=").append(msg).append("]\n");
        loader.failedList.add(info);
        if (loader.taskQueue.size() == 0) {
            // Passing null clears every pending message and callback on the loader's
            // timeoutHandler, so its timeout cannot fire after the final result.
            loader.timeoutHandler.removeCallbacksAndMessages(null);
            ZeusSDK.getInstance().runOnMainThread(new LoaderFailureRunnable(this));
        } else {
            loader.loadNextTask();
        }
    }

    @Override
    public void onTaskLoaded(RewardVideoAdInfo info) {
        loader.successList.add(info);
        if (loader.taskQueue.size() == 0) {
            loader.timeoutHandler.removeCallbacksAndMessages(null);
            ZeusSDK.getInstance().runOnMainThread(new LoaderSuccessRunnable(this));
        } else {
            loader.loadNextTask();
        }
    }
}
