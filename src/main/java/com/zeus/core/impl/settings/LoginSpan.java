/*
 * Underlined, coloured text span for the user-center dialog that starts account binding on tap,
 * passing LoginManager the dialog's activity and a LoginCallbackListener holding this span.
 */
package com.zeus.core.impl.settings;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.user.impl.callback.LoginManager;

class LoginSpan extends ClickableSpan {

    final UserCenterDialog dialog;
    final int color;

    LoginSpan(UserCenterDialog dialog, int color) {
        this.dialog = dialog;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        LoginManager.bindAccount(dialog.activity, new LoginCallbackListener(this));
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Replaces the default link colour with the one given at construction and keeps the
        // underline.
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
