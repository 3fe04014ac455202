/*
 * Clickable span over the privacy-policy words in the dialog's tips; a click opens the SDK's
 * privacy policy URL through RealNameDialog.showMessage.
 */
package com.zeus.realname.impl.certification;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.core.impl.ZeusSDK;

class PrivacyPolicySpan extends ClickableSpan {
    final RealNameDialog dialog;
    final int color;

    PrivacyPolicySpan(RealNameDialog dialog, int color) {
        this.dialog = dialog;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        String url = ZeusSDK.getInstance().getPrivacyPolicyUrl();
        dialog.showMessage(url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Does not call the superclass, so the link shows only this color and has no default
        // underline.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
