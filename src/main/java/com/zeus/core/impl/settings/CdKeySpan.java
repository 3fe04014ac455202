/*
 * A clickable span in the user-center dialog that starts the CD-key entry flow when tapped, using
 * the dialog's activity as context, and draws itself underlined in the given color.
 */
package com.zeus.core.impl.settings;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.cdkey.impl.internal.CdKeyUseManager;

class CdKeySpan extends ClickableSpan {
    final UserCenterDialog dialog;
    final int color;

    CdKeySpan(UserCenterDialog dialog, int color) {
        this.dialog = dialog;
        this.color = color;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(@NonNull View widget) {
        // A new listener tied to this span is created on every click.
        CdKeyUseManager.useCdKey(this.dialog.activity, new CdKeyListener(this));
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setColor(this.color);
        paint.setUnderlineText(true);
    }
}
