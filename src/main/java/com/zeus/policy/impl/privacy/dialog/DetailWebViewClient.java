/*
 * Watches page loads in the detail web view. Both start and finish are logged, and each finished
 * page decides whether the back button is shown.
 */
package com.zeus.policy.impl.privacy.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zeus.log.api.LogUtils;

class DetailWebViewClient extends WebViewClient {

    final PrivacyDetailDialog detailDialog;

    DetailWebViewClient(PrivacyDetailDialog detailDialog) {
        this.detailDialog = detailDialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils.d(PrivacyDetailDialog.TAG, "[web view onPageFinished] ");
        if (detailDialog.webView != null && detailDialog.backButton != null) {
            // The first page after a reset has no history, so the button hides; following a link
            // inside it adds history, and the button then appears.
            if (detailDialog.webView.canGoBack()) {
                detailDialog.backButton.setVisibility(View.VISIBLE);
            } else {
                detailDialog.backButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.d(PrivacyDetailDialog.TAG, "[web view onPageStarted] ");
    }

}
