package com.zeus.share.api;

import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.share.impl.ShareManager;

/**
 * 分享对外接口
 */
public class ZeusShare {
    private static final Object LOCK = new Object();
    private static ZeusShare sInstance;

    private ZeusShare() {
    }

    public static ZeusShare getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusShare();
                }
            }
        }
        return sInstance;
    }

    public void share(String type, OnRewardCallback callback) {
        ShareManager.getInstance().share(type, callback);
    }
}
