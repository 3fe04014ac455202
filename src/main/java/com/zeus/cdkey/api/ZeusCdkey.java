package com.zeus.cdkey.api;

import android.app.Activity;

import com.zeus.cdkey.impl.internal.CdKeyUseManager;

/**
 * Cdkey对外接口
 */
public class ZeusCdkey {
    private static final Object LOCK = new Object();
    private static ZeusCdkey sInstance;

    private ZeusCdkey() {
    }

    public static ZeusCdkey getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusCdkey();
                }
            }
        }
        return sInstance;
    }

    public void useCdKey(String cdKey, OnUseCdKeyListener listener) {
        CdKeyUseManager.useCdKey(cdKey, null, listener);
    }

    public void useCdKey(String cdKey, String roleId, OnUseCdKeyListener listener) {
        CdKeyUseManager.useCdKey(cdKey, roleId, listener);
    }

    public void showCdKeyCenter(Activity activity, OnUseCdKeyListener listener) {
        CdKeyUseManager.useCdKey(activity, listener);
    }
}
