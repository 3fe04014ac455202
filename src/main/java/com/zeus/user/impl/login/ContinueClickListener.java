/*
 * Forwards a click to the owning tips dialog's listener by calling its onConfirm; a tap with no
 * listener set is ignored.
 */
package com.zeus.user.impl.login;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {
    final PhoneLoginTipsDialog panel;

    ContinueClickListener(PhoneLoginTipsDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.listener != null) {
            panel.listener.onConfirm();
        }
    }
}
