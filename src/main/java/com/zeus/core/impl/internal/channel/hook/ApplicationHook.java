package com.zeus.core.impl.internal.channel.hook;

import android.app.Application;

import com.zeus.log.api.LogUtils;

/**
 * 渠道对 Application 的挂钩点; 当前没有需要挂钩的渠道
 */
public class ApplicationHook {
    private static final String TAG = "com.zeus.core.impl.internal.channel.hook.ApplicationHook";

    public static void install(Application application) {
        LogUtils.d(TAG, "[install] " + application);
    }
}
