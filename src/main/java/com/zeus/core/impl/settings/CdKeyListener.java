/*
 * The callback that CdKeySpan passes to the CD-key flow; both outcomes are ignored, so success or
 * failure leaves the dialog unchanged.
 */
package com.zeus.core.impl.settings;

import com.zeus.cdkey.api.OnUseCdKeyListener;

class CdKeyListener implements OnUseCdKeyListener {
    final CdKeySpan span;

    CdKeyListener(CdKeySpan from) {
        this.span = from;
    }

    @Override // com.zeus.cdkey.api.OnUseCdKeyListener
    public void onFailed(int errCode, String errMsg) {
    }

    @Override // com.zeus.cdkey.api.OnUseCdKeyListener
    public void onSuccess(String msg) {
    }
}
