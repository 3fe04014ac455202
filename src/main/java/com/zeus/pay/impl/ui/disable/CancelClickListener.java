/*
 * Click handler that cancels the PayDisableDialog it was built with.
 */
package com.zeus.pay.impl.ui.disable;

import android.view.View;

/**
 * 支付按钮响应
 */
class CancelClickListener implements View.OnClickListener {
    final PayDisableDialog dialog;

    CancelClickListener(PayDisableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
