/*
 * Singleton that runs the review prompt: it shows the dialog on the main thread when the stored
 * showMarketgift flag is true, opens the app store on request, and holds the flags and reward
 * callback that the lifecycle listener and posted tasks read and reset. Creating the instance
 * registers the lifecycle listener, so flag tracking starts with the first getInstance call.
 */
package com.zeus.core.impl.module.comment;

import android.app.Activity;

import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusEventManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.log.api.LogUtils;

/**
 * 评论管理器
 *
 */
public class CommentManager {

    public static final String TAG = "com.zeus.core.impl.a.i.h";
    private static CommentManager instance;

    /** 跳转到应用商店后应用是否进入了后台 **/
    boolean returnedFromMarket = false;

    /** 是否跳转到了应用商店 **/
    boolean launchedMarket = false;

    /** 跳转到应用商店之后准备发放奖励 **/
    boolean pendingReward = false;

    /** 奖励回调 **/
    OnRewardCallback rewardCallback;

    /** 是否显示评论框 **/
    boolean dialogShowing = false;

    private CommentManager() {
        // 生命周期监听
        registerLifecycleListener();
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both passed the first check from each building a manager and registering a second listener.
     */
    public static CommentManager getInstance() {
        if (instance == null) {
            synchronized (CommentManager.class) {
                if (instance == null) {
                    instance = new CommentManager();
                }
            }
        }
        return instance;
    }

    private void registerLifecycleListener() {
        final CommentLifecycleListener listener = new CommentLifecycleListener(this);
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(listener);
    }

    /**
     * 在主线程显示评论引导弹窗
     */
    public void showCommentDialog(final Activity activity, final OnRewardCallback callback) {
        LogUtils.d(TAG, "[showCommentDialog] ");
        if (activity == null) {
            LogUtils.e(TAG, "activity is null");
            return;
        }

        // Unless this stored flag is true, nothing is shown and the callback is never kept.
        if (ZeusStorageManager.getInstance().getBoolean("showMarketgift")) {
            ZeusSDK.getInstance().runOnMainThread(new ShowCommentDialogTask(this, activity, callback));
        }
    }

    /**
     * 跳转到应用商店
     */
    public void jumpToMarket(OnRewardCallback rewardCallback) {
        // Set before the store opens, so the next onPause records that the app left for the store;
        // onResume clears it again.
        launchedMarket = true;
        // Replaces any earlier callback; RewardTask invokes and clears whichever one is stored
        // when it runs.
        this.rewardCallback = rewardCallback;
        LogUtils.d(TAG, "[Jump to channel app store] ");
        //延时检测是否已离开应用进入应用商店
        ZeusSDK.getInstance().runOnMainThread(new ResumeCheckTask(this), 6000L);
        //前往应用商店事件上报
        ZeusEventManager.getInstance().onEvent(7,"gotoMarket");
        //跳转应用商店
        AppStoreLauncher.launchAppStore(AppUtils.getAppName(ZeusSDK.getInstance().getContext()),
                ZeusSDK.getInstance().getContext().getPackageName(), ZeusSDK.getInstance().getChannelName(), true);
    }
}
