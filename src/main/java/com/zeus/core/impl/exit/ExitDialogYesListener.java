/*
 * Handles the yes button by closing the dialog and then calling onConfirm, or by exiting the app
 * through AppUtils when no listener is set.
 */
package com.zeus.core.impl.exit;

import android.view.View;

class ExitDialogYesListener implements View.OnClickListener {
    final ExitDialog dialog;

    ExitDialogYesListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.cancel();
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        } else {
            dialog.exitGame();
        }
    }
}
