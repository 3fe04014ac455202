/*
 * Bridges activity pause and resume to the manager's shared flags: a pause after the store was
 * launched marks the app as having left, and a resume clears both flags and schedules any pending
 * reward.
 */
package com.zeus.core.impl.module.comment;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

/**
 * 评价生命周期监听
 *
 */
class CommentLifecycleListener extends ActivityLifecycleAdapter {

    final CommentManager manager;

    CommentLifecycleListener(CommentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPause() {
        if (manager.launchedMarket) {
            manager.returnedFromMarket = true;
        }
    }

    @Override
    public void onResume() {
        // 重置状态
        manager.returnedFromMarket = false;
        manager.launchedMarket = false;
        // The pending flag is cleared before posting, so another resume within the one-second
        // delay cannot queue a second reward task.
        if (manager.pendingReward) {
            manager.pendingReward = false;
            // 延时发奖
            ZeusSDK.getInstance().runOnMainThread(new RewardTask(this), 1000L);
        }

    }
}
