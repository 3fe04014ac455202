/*
 * Cleans up when the phone login dialog is dismissed: every pending callback and message on the
 * dialog's handler is removed.
 */
package com.zeus.user.impl.login;

import android.content.DialogInterface;

import com.zeus.log.api.LogUtils;

class DismissListener implements DialogInterface.OnDismissListener {
    final PhoneLoginDialog dialog;
    DismissListener(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        LogUtils.d(PhoneLoginDialog.TAG, "[PhoneLoginDialog onDismiss] ");
        // A null token makes removeCallbacksAndMessages drop everything queued, so nothing posted
        // earlier runs after dismissal.
        dialog.handler.removeCallbacksAndMessages(null);
    }
}
