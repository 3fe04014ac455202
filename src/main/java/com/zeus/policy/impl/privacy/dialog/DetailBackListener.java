/*
 * Steps the detail web view back one page; with no earlier page, or no web view, the tap does
 * nothing.
 */
package com.zeus.policy.impl.privacy.dialog;

import android.view.View;

class DetailBackListener implements View.OnClickListener {

    final PrivacyDetailDialog detailDialog;

    DetailBackListener(PrivacyDetailDialog detailDialog) {
        this.detailDialog = detailDialog;
    }

    @Override
    public void onClick(View v) {
        if (detailDialog.webView != null && detailDialog.webView.canGoBack()) {
            detailDialog.webView.goBack();
        }
    }

}
