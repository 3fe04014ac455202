package com.zeus.user.impl.login;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final PhoneLoginTipsDialog panel;

    CancelClickListener2(PhoneLoginTipsDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.listener != null) {
            panel.listener.onConfirm();
        }
    }
}
