package com.zeus.share.impl;

import android.app.Activity;
import android.content.Intent;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.log.api.LogUtils;

/**
 * 分享: 打开系统分享面板, 用户分享后回到游戏时发放奖励
 */
public class ShareManager extends ActivityLifecycleAdapter {
    static final String TAG = "com.zeus.share.impl.ShareManager";
    private static ShareManager sInstance;

    OnRewardCallback rewardCallback;
    boolean sharing;
    boolean leftGame;

    private ShareManager() {
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(this);
    }

    public static synchronized ShareManager getInstance() {
        if (sInstance == null) {
            sInstance = new ShareManager();
        }
        return sInstance;
    }

    public void share(String type, OnRewardCallback callback) {
        Activity activity = ZeusPlatform.getInstance().getActivity();
        LogUtils.d(TAG, "[share] type=" + type);
        if (activity == null || activity.isFinishing()) {
            LogUtils.e(TAG, "[share failed] activity is null");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, AppUtils.getAppName(activity) + " market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(Intent.createChooser(send, "分享"));
            rewardCallback = callback;
            sharing = true;
            leftGame = false;
        } catch (Exception e) {
            LogUtils.e(TAG, "[share failed] " + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        if (sharing) {
            leftGame = true;
        }
    }

    @Override
    public void onResume() {
        if (sharing && leftGame) {
            sharing = false;
            leftGame = false;
            OnRewardCallback callback = rewardCallback;
            rewardCallback = null;
            if (callback != null) {
                callback.onReward(null);
            }
        }
    }
}
