/*
 * Schedules a repeating PollTask on a java.util.Timer and keeps a static flag that markNativeInit
 * sets, isNativeInit reads and stopPolling clears. startPolling cancels any earlier schedule
 * before making a new one, so repeated calls leave a single schedule.
 */
package com.zeus.core.impl.nativeinit;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.log.api.LogUtils;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时轮询器，随机延迟3~10秒后开始，每隔60秒执行一次检查任务
 */

public class NativeInitPoller {

    private static final String tag = "com.zeus.core.impl.a.l.c";

    private static Timer timer;
    private static TimerTask task;

    private static boolean nativeInit = false;

    public static void stopPolling() {
        cancelTimers();
        nativeInit = false;
    }

    public static void startPolling() {
        // cancelTimers nulls both fields, so the checks below always build a fresh Timer and task;
        // a cancelled Timer or TimerTask cannot be scheduled again.
        cancelTimers();
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new PollTask();
        }

        // nextInt(8) yields 0 to 7, so the first run comes 3 to 10 seconds after the call; for
        // example, 4 gives a 7000 ms delay, then a run every 60000 ms.
        int startDelay = new Random().nextInt(8) + 3;
        timer.schedule(task, startDelay * 1000, 60 * 1000);
    }

    public static boolean isNativeInit() {
        LogUtils.i(tag, "[isNativeInit] " + nativeInit);
        return nativeInit;
    }

    public static boolean isPlatformInit() {
        return ZeusPlatform.getInstance().isInit();
    }

    public static void markNativeInit() {
        LogUtils.i(tag, "[setNativeInit] ");
        nativeInit = true;
    }

    /**
     * 取消定时器和定时任务
     */
    private static void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
