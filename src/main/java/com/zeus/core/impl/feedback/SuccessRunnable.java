/*
 * Runnable for a successful submission: it hides the loading dialog, closes the submit dialog
 * reached through the holder, and confirms with a toast.
 */
package com.zeus.core.impl.feedback;

import com.zeus.core.impl.utils.ToastUtils;

class SuccessRunnable implements Runnable {

    final FeedbackDialogHolder holder;

    SuccessRunnable(FeedbackDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.dialog.loadingDialog.dismiss();
        holder.dialog.loadingDialog.cancel();
        holder.dialog.dismiss();
        holder.dialog.cancel();
        ToastUtils.showToast("提交成功");
    }
}
