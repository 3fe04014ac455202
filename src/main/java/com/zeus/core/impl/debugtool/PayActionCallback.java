/*
 * Clear callback for the pay log dialog: pressing clear also empties the pay log store that
 * PayDebugHelper keeps.
 */
package com.zeus.core.impl.debugtool;

import com.zeus.core.impl.errordetail.ErrorDetailsDialog;
import com.zeus.pay.impl.PayDebugHelper;

class PayActionCallback implements ErrorDetailsDialog.ClearCallback {

    final PayActionClickListener listener;

    PayActionCallback(PayActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClear() {
        // Runs after ClearClickListener has emptied the dialog's own list.
        PayDebugHelper.clearPayLogs();
    }
}
