/*
 * Closes the real-name dialog when its close view is clicked and drops the dialog's sensitive-word
 * filter; it reports a cancel only when the dialog is not mandatory and a listener is set.
 */
package com.zeus.realname.impl.certification;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RealNameDialog dialog;

    CancelClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.wordFilter = null;
        if (!dialog.mandatory && dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
