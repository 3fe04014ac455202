package com.zeus.realname.impl.certification;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class IdNumberWatcher implements TextWatcher {
    final RealNameDialog dialog;

    IdNumberWatcher(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.tipsView.setVisibility(View.GONE);
        dialog.enterButton.setEnabled(true);
    }
}
