/*
 * Handles the exit dialog's no button the same way as close: it dismisses the dialog if it is
 * showing and reports a cancel.
 */
package com.zeus.core.impl.exit;

import android.view.View;

class ExitDialogNoListener implements View.OnClickListener {
    final ExitDialog dialog;

    ExitDialogNoListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAndNotify();
    }
}
