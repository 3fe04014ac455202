/*
 * Click handler that consumes the click and does nothing.
 */
package com.zeus.user.impl.login;

import android.view.View;

class SilentClickListener implements View.OnClickListener {
    final PhoneLoginDialog dialog;
    SilentClickListener(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
    }
}
