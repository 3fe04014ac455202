/*
 * Retry button of the login tips dialog; it forwards the click to the dialog's listener when one
 * is set.
 */
package com.zeus.user.impl.login;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final PhoneLoginTipsDialog dialog;
    RetryClickListener(PhoneLoginTipsDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onRetry();
        }
    }
}
