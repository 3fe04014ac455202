/*
 * Bridges the exit confirmation dialog to the policy dialog: confirming closes the policy dialog
 * and reports disagreement, while cancelling leaves everything as it is.
 */
package com.zeus.policy.impl.privacy.dialog;

import com.zeus.core.impl.exit.ExitTipsDialog;

class ExitConfirmAdapter implements ExitTipsDialog.TipsListener{

    final PrivacyPolicyDialog dialog;

    ExitConfirmAdapter(PrivacyPolicyDialog dialog) {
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

    }
}
