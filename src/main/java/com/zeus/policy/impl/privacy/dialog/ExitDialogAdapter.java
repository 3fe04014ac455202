/*
 * Bridges ExitDialog to the base policy dialog: confirming closes the dialog and reports
 * disagreement through its callback, while cancelling only records an analytics event and leaves
 * the dialog open.
 */
package com.zeus.policy.impl.privacy.dialog;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.exit.ExitDialog;

class ExitDialogAdapter implements ExitDialog.ExitDialogListener{

    final PrivacyPolicyBaseDialog dialog;

    ExitDialogAdapter(PrivacyPolicyBaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        dialog.cancel();
        if (dialog.callback != null) {
            dialog.callback.onDisagree();
        }
    }

    @Override
    public void onCancel() {
        AnalyticsManager.getInstance().trackRawEvent("privacy_policy_exit_cancel");
    }

}
