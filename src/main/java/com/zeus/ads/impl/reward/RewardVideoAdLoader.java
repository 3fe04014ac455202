/*
 * Loads a list of ad entries one at a time under a single 20-second limit and reports once to a
 * LoaderListener. The constructor builds a queue of load tasks, each with a LoadTaskCallbackImpl
 * bound to this loader. start arms the timeout and calls loadNextTask, which polls the next task.
 * The report goes out when the queue runs dry or the timeout message fires, whichever comes first,
 * because every path clears the listener after calling it.
 */
package com.zeus.ads.impl.reward;

import android.os.Handler;
import android.os.Looper;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RewardVideoAdLoader {

    static final String TAG = "com.zeus.ads.impl.b.d.e.i";

    private List<RewardVideoAdInfo> pendingAds = new ArrayList<>();

    List<RewardVideoAdInfo> successList = new ArrayList<>();
    List<RewardVideoAdInfo> failedList = new ArrayList<>();
    LoaderListener listener;
    final StringBuilder resultMessage;
    ConcurrentLinkedQueue<RewardVideoAdLoadTask> taskQueue = new ConcurrentLinkedQueue<>();

    Handler timeoutHandler = new TimeoutHandler(this, Looper.getMainLooper());

    public RewardVideoAdLoader(List<RewardVideoAdInfo> avaPlatformList, LoaderListener listener) {
        LogUtils.d(TAG, "[create RewardVideoAdLoader] " + avaPlatformList);
        resultMessage = new StringBuilder();
        this.listener = listener;

        // Trace: input [A(reward), B(interstitial), C(both)] gives pendingAds [A, C, B, C], so C
        // is loaded as a reward ad and later as an interstitial.
        pendingAds.clear();
        // With a null or empty list no tasks are queued, so start reports empty lists at once
        // through loadNextTask.
        if (avaPlatformList != null && avaPlatformList.size() > 0) {
            // reward video ads are queued before interstitial ones
            for (RewardVideoAdInfo info : avaPlatformList) {
                if (info.getRewardVideoAd() != null) {
                    pendingAds.add(info);
                }
            }
            for (RewardVideoAdInfo info : avaPlatformList) {
                if (info.getInterstitialAd() != null) {
                    pendingAds.add(info);
                }
            }

            taskQueue.clear();
            for (RewardVideoAdInfo info : pendingAds) {
                RewardVideoAdLoadTask loadTask = new RewardVideoAdLoadTask(info, new LoadTaskCallbackImpl(this));
                taskQueue.offer(loadTask);
            }
        }
    }

    final void loadNextTask() {
        RewardVideoAdLoadTask task = taskQueue.poll();
        if (task != null) {
            task.startLoad();
        } else {
            // With the queue empty, the pending timeout is dropped so TimeoutHandler does not fire
            // after this report.
            timeoutHandler.removeCallbacksAndMessages(null);
            ZeusSDK.getInstance().runOnMainThread(new LoaderTimeoutRunnable(this));
        }
    }

    public void start() {
        // overall load timeout
        timeoutHandler.sendEmptyMessageDelayed(8888, 20000L);
        loadNextTask();
    }

    public interface LoaderListener {
        void onAllLoaded(List<RewardVideoAdInfo> successList, List<RewardVideoAdInfo> failedList, String resultMessage);
    }
}
