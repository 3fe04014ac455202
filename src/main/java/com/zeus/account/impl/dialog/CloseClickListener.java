package com.zeus.account.impl.dialog;

import android.app.Dialog;
import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final Dialog dialog;

    CloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
