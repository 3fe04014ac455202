/*
 * Handles the tips dialog's no button by dismissing it if it is attached and showing, and then
 * reporting a cancel.
 */
package com.zeus.core.impl.exit;

import android.view.View;

class TipsNoListener implements View.OnClickListener {
    final ExitTipsDialog dialog;

    TipsNoListener(ExitTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAndNotify();
    }
}
