package com.zeus.core.impl.internal.cleanup;

import com.zeus.core.impl.nativeinit.NativeInitPoller;

/**
 * 退出SDK时停止后台定时任务
 */
public class CleanupManager {
    public static void release() {
        NativeInitPoller.stopPolling();
    }
}
