package com.zeus.realname.impl.certification;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {

    final RealNameDialog dialog;

    PlaceholderClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

    }
}
