package com.zeus.core.impl;

import com.zeus.log.api.LogUtils;

/**
 * SDK内部事件通知（2 登录成功, 7 跳转应用市场）
 */
public class ZeusEventManager {
    private static final String TAG = "com.zeus.core.impl.ZeusEventManager";
    private static final ZeusEventManager INSTANCE = new ZeusEventManager();

    public static ZeusEventManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(int event, String msg) {
        LogUtils.d(TAG, "[onEvent] " + event + "," + msg);
    }
}
