/*
 * Receives the dialog's choice: confirming opens the store with the callback that the dialog task
 * captured, and either choice marks the dialog as no longer showing.
 */
package com.zeus.core.impl.module.comment;

/**
 * 弹框选择结果的回调
 *
 */
class DialogResultListener implements CommentDialogCallback {

    final ShowCommentDialogTask task;

    DialogResultListener(ShowCommentDialogTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean isConfirmed) {
        if (isConfirmed) {
            task.manager.jumpToMarket(task.callback);
        }
        task.manager.dialogShowing = false;
    }
}
