/*
 * Receives each FullScreenVideoAdLoadTask result for the loader and appends it to the failed or
 * success list. It then either starts the next queued task or, when the queue is empty, cancels
 * the loader's timeout and posts the final notification to the main thread.
 */
package com.zeus.ads.impl.fullscreen;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

class LoadTaskResultHandler implements FullScreenVideoAdLoadTask.LoadTaskListener {

    final FullScreenVideoAdLoader loader;

    LoadTaskResultHandler(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        this.loader = fullScreenVideoAdLoader;
    }

    @Override
    public void onLoadFailed(int platformCode, String platformMessage, FullScreenVideoAdInfo info) {
        LogUtils.e(FullScreenVideoAdLoader.TAG, "[" + info.getAdPlatform().getValue() + " fullscreen video ad failed] PlatCode=" + platformCode + ",PlatMsg=" + platformMessage);
        // Each failure adds one bracketed line to messageLog holding the platform value, PlatCode
        // and PlatMsg, which later reaches the callback as msgLog.
        loader.messageLog.append("[").append(info.getAdPlatform().getValue()).append(",PlatCode=").append(platformCode).append(",PlatMsg=").append(platformMessage).append("]\n");
        loader.failedList.add(info);
        // Tasks run one after another, so an empty queue means this was the last one.
        if (loader.taskQueue.size() == 0) {
            loader.timeoutHandler.removeCallbacksAndMessages(null);
            ZeusSDK.getInstance().runOnMainThread(new LoadFailureNotifier(LoadTaskResultHandler.this));
        } else {
            loader.loadNext();
        }
    }

    @Override
    public void onLoadSucceeded(FullScreenVideoAdInfo info) {
        loader.successList.add(info);
        if (loader.taskQueue.size() == 0) {
            loader.timeoutHandler.removeCallbacksAndMessages(null);
            ZeusSDK.getInstance().runOnMainThread(new LoadCompleteNotifier(LoadTaskResultHandler.this));
        } else {
            loader.loadNext();
        }
    }

}
