/*
 * Loads a list of interstitial candidates one after another and reports the combined result
 * through LoaderCallback.onAllLoaded. The constructor wraps each info in an InterstitialAdLoadTask
 * whose LoadTaskCallback records the outcome and starts the next queued task; start() posts a
 * 20-second overall timeout and runs the first. The callback is nulled after the first delivery,
 * by completion or timeout, so it fires once.
 */
package com.zeus.ads.impl.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * @desc 插屏广告加载器
 */
public class InterstitialAdLoader {
    static final String TAG = "com.zeus.ads.impl.b.d.c.i";
    private List<InterstitialAdInfo> infos = new ArrayList<>();
    List<InterstitialAdInfo> successList = new ArrayList<>();
    List<InterstitialAdInfo> failedList = new ArrayList<>();
    /**
     * Tasks in list order, polled one at a time: each next task starts only after the previous one
     * reports.
     */
    ConcurrentLinkedQueue<InterstitialAdLoadTask> taskQueue = new ConcurrentLinkedQueue<>();
    Handler timeoutHandler = new LoadTimeoutHandler(this, Looper.getMainLooper());
    LoaderCallback callback;
    StringBuilder resultLog;

    /**
     * @param callback 所有广告加载结束（或超时）后的回调
     */
    public InterstitialAdLoader(List<InterstitialAdInfo> infos,
                                LoaderCallback callback) {
        LogUtils.d(TAG, "[create InterstitialAdLoader] " + infos);
        this.resultLog = new StringBuilder();
        this.callback = callback;
        this.infos.clear();
        // With no infos the queue stays empty, so start() goes straight to loadNext's completion
        // branch and reports two empty lists.
        if (null == infos || infos.size() <= 0) {
            return;
        }
        this.infos.addAll(infos);
        taskQueue.clear();
        for (final InterstitialAdInfo info : this.infos) {
            final InterstitialAdLoadTask task = new InterstitialAdLoadTask(info, new LoadTaskCallback(this));
            taskQueue.offer(task);
        }
    }

    /**
     * @desc 启动广告加载器
     */
    public void start() {
        timeoutHandler.sendEmptyMessageDelayed(8888, 20000L); // 20秒请求超时，结束请求
        loadNext();
    }

    final void loadNext() {
        final InterstitialAdLoadTask loadTask = taskQueue.poll();
        if (null != loadTask) {
            loadTask.load();
            return;
        }
        // Reached from start() when nothing was queued; LoadTaskCallback calls loadNext only while
        // the queue still holds a task.
        timeoutHandler.removeCallbacksAndMessages(null);
        ZeusSDK.getInstance().runOnMainThread(new LoaderCompleteRunnable(this));
    }

    /**
     * @desc 广告加载器的所有广告回调
     */
    public interface LoaderCallback {
        void onAllLoaded(List<InterstitialAdInfo> successList, List<InterstitialAdInfo> failedList, String resultLog);
    }
}
