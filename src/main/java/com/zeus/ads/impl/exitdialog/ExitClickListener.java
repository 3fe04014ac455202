/*
 * Click handler for the tips dialog button: it closes the dialog and then exits the whole app
 * through AppUtils.
 */
package com.zeus.ads.impl.exitdialog;

import android.view.View;

import com.zeus.core.impl.utils.AppUtils;

class ExitClickListener implements View.OnClickListener {
    final ExceptionTipsDialog dialog;

    ExitClickListener(ExceptionTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.cancel();
        AppUtils.exitApp();
    }
}
