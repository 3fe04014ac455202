/*
 * Last step of the exit sequence, scheduled by SdkExitTask: logs, then ends the process with exit
 * status 0.
 */
package com.zeus.core.impl.config;

import com.zeus.log.api.LogUtils;

/**
 * 结束进程
 */
class ProcessExitTask implements Runnable {

    final SdkExitTask host;

    ProcessExitTask(SdkExitTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        LogUtils.d(ApplicationDelegate.TAG, "[exit game process] ");
        System.exit(0); //退出游戏进程
    }
}
