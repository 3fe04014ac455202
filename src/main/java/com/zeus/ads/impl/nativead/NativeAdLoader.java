/*
 * Loads a list of native ads one task at a time and reports all results once. The constructor
 * wraps each entry in a NativeAdLoadTask, queued in list order. start arms a 20-second timeout on
 * the main looper and starts the first task. loadNext takes the next task or, when none is left,
 * cancels the timeout and posts the final report to the main thread. Results collect in
 * successList, failedList and resultLog, which the finish runnables and the timeout read; each
 * clears listener after calling it, so the report reaches the listener at most once.
 */
package com.zeus.ads.impl.nativead;

import android.os.Handler;
import android.os.Looper;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 依次加载给定列表中的广告
 *
 */
public class NativeAdLoader {

    static final String TAG = "com.zeus.ads.impl.b.d.d.i";

    /**
     * 保存待加载的所有广告的信息
     */
    private List<NativeAdInfo> sourceAds = new ArrayList();

    /**
     * 加载成功的广告列表
     */
    List<NativeAdInfo> successList = new ArrayList();

    /**
     * 加载失败的广告列表
     */
    List<NativeAdInfo> failedList = new ArrayList();

    /**
     * 广告加载任务的队列
     */
    ConcurrentLinkedQueue<NativeAdLoadTask> taskQueue = new ConcurrentLinkedQueue();

    StringBuilder resultLog;

    LoaderListener listener;
    /**
     * 超时监听器
     */
    Handler timeoutHandler = new LoaderTimeoutHandler(this, Looper.getMainLooper());

    /**
     * 初始化处理类时，将广告列表传递进来以供后续广告加载使用
     *
     * @param allAds             待加载的所有广告的信息
     * @param onLoadFinishedList 广告加载完成的回调接口
     */
    public NativeAdLoader(List<NativeAdInfo> allAds, LoaderListener onLoadFinishedList) {
        LogUtils.d(TAG, "[create NativeAdLoader] " + allAds);
        resultLog = new StringBuilder();
        listener = onLoadFinishedList;
        //仅在列表非空时创建加载任务
        if (allAds != null && allAds.size() > 0) {
            sourceAds.addAll(allAds);
            taskQueue.clear();
            for (NativeAdInfo info : sourceAds) {
                //创建该广告的加载器对象
                NativeAdLoadTask localLoadTask = new NativeAdLoadTask(info, new LoadTaskListener(this));
                taskQueue.offer(localLoadTask);
            }
        }
    }

    /**
     * 加载队列中的下一个任务，队列为空时通知加载结束
     */
    final void loadNext() {
        NativeAdLoadTask task = taskQueue.poll();
        if (task != null) {
            task.start();
        } else {
            // Removing every pending message cancels the timeout, so it cannot fire after the
            // normal report.
            timeoutHandler.removeCallbacksAndMessages(null);
            ZeusSDK.getInstance().runOnMainThread(new LoaderDoneRunnable(this));
        }
    }

    /**
     * 开始加载所有原生广告
     */
    public void start() {
        // Armed before the first task starts, so a stalled run still reports after 20000 ms; 8888
        // is the message code LoaderTimeoutHandler checks.
        timeoutHandler.sendEmptyMessageDelayed(8888, 20000L);
        loadNext();
    }

    /** 广告加载完成的回调接口 */
    public interface LoaderListener {
        /**
         * 广告加载完成，封装所有加载成功的广告信息对象和加载失败的广告信息对象并返回结果
         *
         * @param successList  加载成功的广告信息对象集合
         * @param failedList   加载失败的广告信息对象集合
         * @param resultDetail 有关所有广告加载后的结果描述
         */
        void onLoadFinished(List<NativeAdInfo> successList, List<NativeAdInfo> failedList, String resultDetail);
    }
}
