/*
 * Closes the phone login dialog and then tells its listener through onClose.
 */
package com.zeus.user.impl.login;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PhoneLoginDialog dialog;
    CancelClickListener(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.loginListener != null) {
            dialog.loginListener.onClose();
        }
    }
}
