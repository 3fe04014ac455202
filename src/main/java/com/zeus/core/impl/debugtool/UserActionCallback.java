/*
 * Clear callback for the login log dialog: pressing clear also empties LoginLogCache along with
 * the dialog's list.
 */
package com.zeus.core.impl.debugtool;

import com.zeus.core.impl.errordetail.ErrorDetailsDialog;
import com.zeus.user.impl.LoginLogCache;

class UserActionCallback implements ErrorDetailsDialog.ClearCallback {

    final UserActionClickListener listener;

    UserActionCallback(UserActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClear() {
        // Runs after ClearClickListener has emptied the dialog's own list.
        LoginLogCache.clear();
    }
}
