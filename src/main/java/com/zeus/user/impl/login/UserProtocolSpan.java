/*
 * A clickable span for the user-protocol text in the phone login dialog. A tap fetches the
 * protocol URL from the SDK and asks the owning dialog to show it.
 */
package com.zeus.user.impl.login;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.core.impl.ZeusSDK;

class UserProtocolSpan extends ClickableSpan {
    final PhoneLoginDialog dialog;
    final int color;
    UserProtocolSpan(PhoneLoginDialog dialog, int color) {
        this.dialog = dialog;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View view) {
        String protocolUrl = ZeusSDK.getInstance().getUserProtocolUrl();
        dialog.showVerifyDialog(protocolUrl);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        // This drops ClickableSpan's default underline, so the link is marked only by the given
        // color.
        ds.setUnderlineText(false);
    }
}
