/*
 * Runs after a resume. It re-shows IndulgenceController.pendingPayInfo only when the dialog is
 * flagged as showing, a game activity is current, the app is in the foreground and pending info
 * exists.
 */
package com.zeus.indulgence.impl.limit;

import com.zeus.core.impl.utils.AppUtils;

class ResumeCheckTask implements Runnable{

    final LifecycleListener owner;

    ResumeCheckTask(LifecycleListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 1. 支付限制对话框未标记为显示状态时, 不需要重新显示
        if (!IndulgenceController.realNameDialogShowing) {
            return;
        }
        // 2. 若当前不是自己的Activity, 不再显示支付限制信息
        if (!AppUtils.isGameActivity()) {
            return;
        }
        // 3. 应用在前台且有待显示的信息时, 重新显示支付限制对话框
        if (IndulgenceController.pendingPayFlag && IndulgenceController.pendingPayInfo != null) {
            // The flag is cleared before showPayInfo because ShowDialogTask will not launch the
            // dialog while it is true.
            IndulgenceController.realNameDialogShowing = false;
            IndulgenceController.showPayInfo(IndulgenceController.pendingPayInfo);
        }
    }
}
