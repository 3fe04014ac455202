/*
 * Clear callback for the uncompleted-order dialog: pressing clear also empties the
 * uncompleted-order store that PayDebugHelper keeps.
 */
package com.zeus.core.impl.debugtool;

import com.zeus.core.impl.errordetail.ErrorDetailsDialog;
import com.zeus.pay.impl.PayDebugHelper;

class PayQueryCallback implements ErrorDetailsDialog.ClearCallback {

    final PayQueryClickListener listener;

    PayQueryCallback(PayQueryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClear() {
        // Runs after ClearClickListener has emptied the dialog's own list.
        PayDebugHelper.clearUncompletedOrders();
    }
}
