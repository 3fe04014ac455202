/*
 * A click listener that dismisses the user-center dialog it was built with, for use on a close
 * control.
 */
package com.zeus.core.impl.settings;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final UserCenterDialog dialog;

    DialogCloseListener(UserCenterDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
