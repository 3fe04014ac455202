/*
 * A click listener that dismisses the contacts dialog it was built with, for use on a close
 * control.
 */
package com.zeus.core.impl.settings;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ContactsDialog dialog;

    DialogDismissListener(ContactsDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
