/*
 * Resets the detail dialog whenever it is dismissed, so the next opening starts with no back stack
 * and a hidden back button.
 */
package com.zeus.policy.impl.privacy.dialog;

import android.content.DialogInterface;
import android.view.View;

class DetailDismissListener implements DialogInterface.OnDismissListener {

    final PrivacyDetailDialog detailDialog;

    DetailDismissListener(PrivacyDetailDialog detailDialog) {
        this.detailDialog = detailDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (detailDialog.webView != null) {
            detailDialog.webView.clearHistory();
            // Steps back through any history still left after clearHistory until none remains.
            while (detailDialog.webView.canGoBack()) {
                detailDialog.webView.goBack();
            }
        }
        if (detailDialog.backButton != null) {
            detailDialog.backButton.setVisibility(View.GONE);
        }
    }

}
