/*
 * Click listener on the debug dialog's SDK params link; it shows the dialog's parameter dialog
 * only when that dialog exists and is not already showing.
 */
package com.zeus.core.impl.debug;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final DebugDialog dialog;

    ShowDialogClickListener(DebugDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.sdkParamsDialog != null && !dialog.sdkParamsDialog.isShowing()) {
            dialog.sdkParamsDialog.show();
        }
    }
}
