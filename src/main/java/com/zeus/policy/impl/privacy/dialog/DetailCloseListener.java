/*
 * Closes the detail dialog, which in turn runs DetailDismissListener to reset its web history.
 */
package com.zeus.policy.impl.privacy.dialog;

import android.view.View;

class DetailCloseListener implements View.OnClickListener {

    final PrivacyDetailDialog detailDialog;

    DetailCloseListener(PrivacyDetailDialog detailDialog) {
        this.detailDialog = detailDialog;
    }

    @Override
    public void onClick(View v) {
        detailDialog.dismiss();
    }

}
