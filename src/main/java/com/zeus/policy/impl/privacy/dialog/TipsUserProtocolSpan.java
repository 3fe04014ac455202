/*
 * Makes the user-protocol title in the tips text clickable: a tap fetches the user protocol URL
 * from ZeusSDK and opens it through the dialog's showDetail.
 */
package com.zeus.policy.impl.privacy.dialog;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.core.impl.ZeusSDK;

class TipsUserProtocolSpan extends ClickableSpan{
    final PrivacyPolicyDialog dialog;
    final int linkColor;

    TipsUserProtocolSpan(PrivacyPolicyDialog dialog, int linkColor) {
        this.dialog = dialog;
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(@NonNull View widget) {
        String url = ZeusSDK.getInstance().getUserProtocolUrl();
        dialog.showDetail(url);
    }

    /**
     * Replaces ClickableSpan's default link look with the given colour and no underline.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
    }
}
