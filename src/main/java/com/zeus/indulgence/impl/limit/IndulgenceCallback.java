/*
 * Reacts to the three actions of the pay-limit dialog. Every path first clears
 * IndulgenceController.realNameDialogShowing, so ResumeCheckTask will not re-show the dialog, and
 * then notifies the optional end listener. The two certification paths start RealNameManager
 * certification and differ only in the boolean second argument: false from the certification
 * button, true from the tips link. Cancel starts no certification. When the info demands exit,
 * cancel posts DelayedShowTask on the main thread after 500 ms.
 */
package com.zeus.indulgence.impl.limit;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.indulgence.impl.limit.dialog.PayLimitDialog;
import com.zeus.realname.impl.certification.RealNameManager;

final class IndulgenceCallback implements PayLimitDialog.IndulgenceDialogCallback {

    final IndulgenceController.OnIndulgenceEndListener callback;
    final IndulgenceInfo info;

    IndulgenceCallback(IndulgenceController.OnIndulgenceEndListener callback, IndulgenceInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void onCertificationClick() {
        // 关闭支付限制对话框
        IndulgenceController.realNameDialogShowing = false;

        if (callback != null) {
            callback.OnIndulgenceEnd();
        }
        // 启动实名认证
        IndulgenceController.RealNameCertificationCallback realNameCertificationCallback = new IndulgenceController.RealNameCertificationCallback(info != null && info.isExitGame());
        RealNameManager.startCertification(realNameCertificationCallback, false);
    }

    @Override
    public void onTipsClick() {
        // 关闭支付限制对话框
        IndulgenceController.realNameDialogShowing = false;

        if (callback != null) {
            callback.OnIndulgenceEnd();
        }
        // 启动实名认证
        IndulgenceController.RealNameCertificationCallback realNameCertificationCallback = new IndulgenceController.RealNameCertificationCallback(info != null && info.isExitGame());
        RealNameManager.startCertification(realNameCertificationCallback, true);
    }

    @Override
    public void cancel() {
        // 关闭支付限制对话框
        IndulgenceController.realNameDialogShowing = false;

        if (callback != null) {
            callback.OnIndulgenceEnd();
        }

        // 需要退出游戏时, 延迟500ms后再处理
        if (info != null && info.isExitGame()) {
            ZeusSDK.getInstance().runOnMainThread(new DelayedShowTask(this), 500);
        }
    }
}
