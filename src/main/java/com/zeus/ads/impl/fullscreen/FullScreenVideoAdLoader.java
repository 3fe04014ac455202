/*
 * Builds an ordered queue of ad load tasks from the given infos and runs them one at a time:
 * start() arms a 20-second timeout on the main looper, then loadNext() starts the task at the head
 * of the queue. When the queue is drained, loadNext() cancels the pending timeout and posts
 * LoadAllDoneNotifier to the main thread. The success list, failure list and message log are kept
 * on the loader, and they are what the callback finally receives.
 */
package com.zeus.ads.impl.fullscreen;

import android.os.Handler;
import android.os.Looper;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FullScreenVideoAdLoader {

    static final String TAG = "com.zeus.ads.impl.b.d.b.i";

    private List<FullScreenVideoAdInfo> loadableInfos = new ArrayList<>();
    List<FullScreenVideoAdInfo> successList = new ArrayList<>();
    List<FullScreenVideoAdInfo> failedList = new ArrayList<>();
    StringBuilder messageLog;
    LoaderCallback callback;

    ConcurrentLinkedQueue<FullScreenVideoAdLoadTask> taskQueue = new ConcurrentLinkedQueue<>();
    Handler timeoutHandler = new LoadTimeoutHandler(this, Looper.getMainLooper());

    public FullScreenVideoAdLoader(List<FullScreenVideoAdInfo> infos, LoaderCallback loaderCallback) {
        LogUtils.d(TAG, "[create FullScreenVideoAdLoader] " + infos);
        this.messageLog = new StringBuilder();
        this.callback = loaderCallback;
        loadableInfos.clear();
        if (infos != null && infos.size() > 0) {
            // Fullscreen video ads are queued before interstitial ads
            for (FullScreenVideoAdInfo info : infos) {
                IFullScreenVideoAd fullScreenVideoAd = info.getFullScreenVideoAd();
                if (fullScreenVideoAd != null) {
                    loadableInfos.add(info);
                }
            }
            // An info that holds both ad kinds is added in each pass, so it gets two tasks, one in
            // each part of the order.
            for (FullScreenVideoAdInfo info : infos) {
                IInterstitialAd interstitialAd = info.getInterstitialAd();
                if (interstitialAd != null) {
                    loadableInfos.add(info);
                }
            }
            taskQueue.clear();
            for (FullScreenVideoAdInfo info : loadableInfos) {
                LoadTaskResultHandler handler = new LoadTaskResultHandler(FullScreenVideoAdLoader.this);
                FullScreenVideoAdLoadTask task = new FullScreenVideoAdLoadTask(info, handler);
                taskQueue.offer(task);
            }
        }
    }

    final void loadNext() {
        FullScreenVideoAdLoadTask nextTask = taskQueue.poll();
        if (nextTask != null) {
            nextTask.start();
        } else {
            // Passing null removes every pending message, including the 8888 timeout, so the
            // timeout cannot fire after completion has been reported.
            timeoutHandler.removeCallbacksAndMessages(null);
            ZeusSDK.getInstance().runOnMainThread(new LoadAllDoneNotifier(FullScreenVideoAdLoader.this));
        }
    }

    public void start() {
        // The timeout is armed before the first task starts. With null or empty infos the queue is
        // empty, and loadNext reports completion at once.
        timeoutHandler.sendEmptyMessageDelayed(8888, 20 * 1000L);
        loadNext();
    }

    public interface LoaderCallback {

        void onAllLoaded(List<FullScreenVideoAdInfo> successList, List<FullScreenVideoAdInfo> failedList, String msgLog);
    }


}
