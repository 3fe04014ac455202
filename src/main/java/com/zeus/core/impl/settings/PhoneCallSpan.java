/*
 * Clickable text span for the user-center dialog that passes its phone string to
 * ZeusPlatform.callPhone on tap, drawing its text underlined in the colour given at construction.
 */
package com.zeus.core.impl.settings;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.core.api.ZeusPlatform;

class PhoneCallSpan extends ClickableSpan {

    final UserCenterDialog owner;
    final String phone;
    final int color;

    PhoneCallSpan(UserCenterDialog owner, String phone, int color) {
        this.owner = owner;
        this.phone = phone;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        ZeusPlatform.getInstance().callPhone(phone);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
