/*
 * When run, copies a set returnedFromMarket flag into pendingReward on the shared CommentManager;
 * nothing else is touched.
 */
package com.zeus.core.impl.module.comment;

/**
 * 返回时检测的任务
 *
 */
class ResumeCheckTask implements Runnable {

    final CommentManager manager;

    ResumeCheckTask(CommentManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // 延时后检测应用是否已进入后台
        if (manager.returnedFromMarket) {
            manager.pendingReward = true;
        }
    }
}
