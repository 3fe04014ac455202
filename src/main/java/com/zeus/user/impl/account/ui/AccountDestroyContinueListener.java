/*
 * Runs the two-click confirmation for the dialog's continue button, using the dialog's confirmed
 * flag as shared state. The first click asks again; the second closes the dialog and calls
 * AccountManager.performAccountDestroy with the dialog's activity.
 */
package com.zeus.user.impl.account.ui;

import android.view.View;
import android.widget.TextView;

import com.zeus.core.impl.ZeusSDK;

class AccountDestroyContinueListener implements View.OnClickListener {

    final AccountDestroyDialog dialog;
    final TextView tipsView;
    final String tips;

    AccountDestroyContinueListener(AccountDestroyDialog dialog, TextView tipsView, String tips) {
        this.dialog = dialog;
        this.tipsView = tipsView;
        this.tips = tips;
    }

    @Override
    public void onClick(View v) {
        if (!dialog.confirmed) {
            // 继续
            dialog.confirmed = true;
            // 隐藏现在的
            dialog.dismiss();
            // 二次确认
            tipsView.setText("再次确认，" + tips);
            // The same dialog is shown again after a delay of 300 passed to runOnMainThread, with
            // the re-confirm text already set in its tips view.
            ZeusSDK.getInstance().runOnMainThread(new ShowDialogRunnable(this), 300);
        } else {
            dialog.dismiss();
            dialog.cancel();
            AccountManager.performAccountDestroy(dialog.activity);
        }
    }

}
