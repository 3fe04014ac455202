/*
 * Handles the tips dialog's close button by dismissing the dialog and reporting a cancel to its
 * listener.
 */
package com.zeus.core.impl.exit;

import android.view.View;

class TipsCloseListener implements View.OnClickListener {
    final ExitTipsDialog dialog;

    TipsCloseListener(ExitTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAndNotify();
    }
}
