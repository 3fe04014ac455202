/*
 * Runs whenever the exit dialog is dismissed, by any path. It logs the dismissal and removes every
 * pending countdown tick so that none fires afterwards.
 */
package com.zeus.core.impl.exit;

import android.content.DialogInterface;

import com.zeus.log.api.LogUtils;

class ExitDialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    final ExitDialog dialog;

    ExitDialogDismissListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtils.d(ExitDialog.TAG, "[ExitGameDialog onDismiss] ");
        this.dialog.stopCountdown();
    }
}
