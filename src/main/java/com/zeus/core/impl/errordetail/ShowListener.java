/*
 * Loads the dialog's detail list into its adapter once the dialog is shown, after onCreate has
 * created that adapter.
 */
package com.zeus.core.impl.errordetail;

import android.content.DialogInterface;

class ShowListener implements DialogInterface.OnShowListener {

    final ErrorDetailsDialog dialog;

    ShowListener(ErrorDetailsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.adapter.setItems(this.dialog.details);
    }
}
