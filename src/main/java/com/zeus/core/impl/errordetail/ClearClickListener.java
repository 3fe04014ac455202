/*
 * Handles the details dialog's clear button: it empties the shown list, refreshes the adapter and
 * then lets the callback clear the store behind the list.
 */
package com.zeus.core.impl.errordetail;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final ErrorDetailsDialog dialog;

    ClearClickListener(ErrorDetailsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.details != null) {
            // Clears the list in place, so the caller's list that was handed to the dialog is
            // emptied too.
            dialog.details.clear();
        }
        dialog.adapter.setItems(dialog.details);

        if (dialog.clearCallback != null) {
            // Null when no callback was given; the clear button is hidden then anyway.
            dialog.clearCallback.onClear();
        }
    }
}
