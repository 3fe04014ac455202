package com.zeus.realname.impl.certification;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final RealNameDialog dialog;

    EmptyClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 不进行任何处理
    }
}
