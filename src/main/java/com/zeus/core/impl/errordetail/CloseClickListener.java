package com.zeus.core.impl.errordetail;

import android.view.View;

/**
 * Dismisses the details dialog when its close button is tapped.
 */
class CloseClickListener implements View.OnClickListener {

    final ErrorDetailsDialog dialog;

    CloseClickListener(ErrorDetailsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
