/*
 * Clickable span for the privacy-policy text: it opens the policy URL in the dialog's verify view
 * and draws in the given color without an underline.
 */
package com.zeus.user.impl.login;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.core.impl.ZeusSDK;

class PrivacyPolicySpan extends ClickableSpan {
    final PhoneLoginDialog dialog;
    final int color;
    PrivacyPolicySpan(PhoneLoginDialog dialog, int color) {
        this.dialog = dialog;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View view) {
        String privacyPolicyUrl = ZeusSDK.getInstance().getPrivacyPolicyUrl();
        dialog.showVerifyDialog(privacyPolicyUrl);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        // The underline ClickableSpan draws by default is turned off.
        ds.setUnderlineText(false);
    }
}
