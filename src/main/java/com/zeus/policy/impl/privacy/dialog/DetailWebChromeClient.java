/*
 * Only logs the loading progress of the detail web view, a value from 0 to 100, under the detail
 * dialog's tag, after the default handling.
 */
package com.zeus.policy.impl.privacy.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zeus.log.api.LogUtils;

class DetailWebChromeClient extends WebChromeClient {

    final PrivacyDetailDialog detailDialog;

    DetailWebChromeClient(PrivacyDetailDialog detailDialog) {
        this.detailDialog = detailDialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        LogUtils.d(PrivacyDetailDialog.TAG, "[web view onProgressChanged] " + newProgress);
    }
}
