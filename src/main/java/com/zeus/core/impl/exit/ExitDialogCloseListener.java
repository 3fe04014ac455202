/*
 * Handles the exit dialog's close button by dismissing the dialog and reporting a cancel to its
 * listener.
 */
package com.zeus.core.impl.exit;

import android.view.View;

class ExitDialogCloseListener implements View.OnClickListener {
    final ExitDialog dialog;

    ExitDialogCloseListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAndNotify();
    }
}
