/*
 * Shows a CommentDialog on the held activity, with a DialogResultListener built from this task so
 * the listener can reach the manager, activity and reward callback. The manager's dialogShowing
 * flag makes any run while it is set a no-op.
 */
package com.zeus.core.impl.module.comment;

import android.app.Activity;

import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.impl.comment.dialog.CommentDialog;

/**
 * 显示评论框的任务
 *
 */
class ShowCommentDialogTask implements Runnable {

    final CommentManager manager;
    final Activity activity;
    final OnRewardCallback callback;

    ShowCommentDialogTask(CommentManager manager, Activity activity, OnRewardCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 加锁，防止dialog重复弹出
        if (manager.dialogShowing) {
            return;
        }
        // The flag is set before show(), and nothing in this class clears it.
        manager.dialogShowing = true;
        new CommentDialog(activity)
                .setListener(new DialogResultListener(this))
                .show();
    }
}
