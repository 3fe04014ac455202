/*
 * A clickable text span that passes its phone number to the platform's call feature when tapped,
 * and draws its text underlined in the color it was given.
 */
package com.zeus.core.impl.settings;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.core.api.ZeusPlatform;

class CallPhoneSpan extends ClickableSpan {
    final ContactsDialog dialog;
    final String phone;
    final int color;

    CallPhoneSpan(ContactsDialog from, String phone, int color) {
        this.dialog = from;
        this.phone = phone;
        this.color = color;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(@NonNull View widget) {
        ZeusPlatform.getInstance().callPhone(this.phone);
    }

    /**
     * Runs before the span's text is drawn and replaces the default link color with the stored
     * one.
     */
    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(this.color);
        ds.setUnderlineText(true);
    }
}
