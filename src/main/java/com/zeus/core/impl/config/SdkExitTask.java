/*
 * Runs on the main thread 500 ms after ApplicationDelegate.exitApp. It releases the SDK subsystems
 * one after another, uploads pending crash reports and finishes every tracked activity. It then
 * schedules ProcessExitTask to end the process 500 ms later.
 */
package com.zeus.core.impl.config;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.cash.impl.internal.CashManager;
import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.errorreport.CrashReporter;
import com.zeus.core.impl.internal.service.PersonalizedAdsManager;
import com.zeus.core.impl.callback.NetworkStateListener;
import com.zeus.core.impl.internal.cleanup.CleanupManager;
import com.zeus.core.impl.internal.component.ComponentManager;
import com.zeus.core.impl.internal.service.ServiceManager;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.download.impl.apk.ApkDownloadManager;
import com.zeus.indulgence.impl.limit.IndulgenceController;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.impl.channel.PayManager;

/**
 * 结束SDK
 */
final class SdkExitTask implements Runnable {

    @Override
    public void run() {
        LogUtils.d(ApplicationDelegate.TAG, "[exit sdk] ");
        NetworkStateListener.unregister();
        PersonalizedAdsManager.getInstance().destroy();
        CleanupManager.release();
        ServiceManager.getInstance().release();
        ComponentManager.getInstance().destroy();
        ZeusCache.getInstance().destroy();
        IndulgenceController.resetTimers();
        ApkDownloadManager.release();
        CashManager.destroy();
        ZeusSDK.getInstance().destroy();
        AnalyticsManager.getInstance().stop();
        ZeusStorageManager.getInstance().destroy();
        PayManager.getInstance().release();
        CrashReporter.uploadPending();
        NetworkUtils.cancelNetCheckTimer();
        // Runs after the subsystems are released; it finishes live activities and leaves
        // ActivityStack's reference map empty.
        ActivityStack.finishAll();
        DebugLogManager.destroy();
        // With this second delay, at least about one second (500 + 500 ms) passes between exitApp
        // and System.exit.
        ZeusSDK.getInstance().runOnMainThread(new ProcessExitTask(this), 500); //延迟0.5s结束进程，单位毫秒
    }
}
