/*
 * Restarts the countdown each time the exit dialog is shown by setting the label to 9 and queuing
 * tick 8 a second later. It does nothing when the countdown view is null.
 */
package com.zeus.core.impl.exit;

import android.content.DialogInterface;

import com.zeus.log.api.LogUtils;

class ExitDialogShowListener implements android.content.DialogInterface.OnShowListener {
    final ExitDialog dialog;

    ExitDialogShowListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        LogUtils.d(ExitDialog.TAG, "[ExitGameDialog onShow] ");
        if (this.dialog.countdownView != null) {
            this.dialog.countdownView.setText(String.format(this.dialog.countdownFormat, 9));
            this.dialog.startCountdown(8);
        }
    }
}
