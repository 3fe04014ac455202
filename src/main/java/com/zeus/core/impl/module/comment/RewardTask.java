/*
 * Posted to the main thread one second after a resume with a pending reward, it invokes the stored
 * reward callback once with a null argument.
 */
package com.zeus.core.impl.module.comment;

import com.zeus.log.api.LogUtils;

/**
 * 奖励发放的任务
 *
 */
class RewardTask implements Runnable {

    final CommentLifecycleListener listener;

    RewardTask(CommentLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.manager.rewardCallback != null) {
            // 回调
            listener.manager.rewardCallback.onReward(null);
            // Because the callback is cleared, a later run without a new jumpToMarket call only
            // logs.
            listener.manager.rewardCallback = null;
        }
        LogUtils.d(CommentManager.TAG, "[comment reward] ");
    }
}
