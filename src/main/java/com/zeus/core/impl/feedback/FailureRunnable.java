/*
 * Runnable for a failed feedback submission: it hides the loading dialog of the submit dialog
 * reached through the holder and shows a retry toast, leaving the submit dialog open so the user
 * can try again.
 */
package com.zeus.core.impl.feedback;

import com.zeus.core.impl.utils.ToastUtils;

class FailureRunnable implements Runnable {

    final FeedbackDialogHolder holder;

    FailureRunnable(FeedbackDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.dialog.loadingDialog.dismiss();
        holder.dialog.loadingDialog.cancel();
        ToastUtils.showToast("提交失败，请重试");
    }
}
