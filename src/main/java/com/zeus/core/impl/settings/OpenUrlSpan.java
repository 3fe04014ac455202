/*
 * A clickable span that opens its URL with a VIEW intent and draws its text underlined in the
 * given color.
 */
package com.zeus.core.impl.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class OpenUrlSpan extends ClickableSpan {
    final ContactsDialog dialog;
    final String url;
    final int color;

    OpenUrlSpan(ContactsDialog from, String url, int color) {
        this.dialog = from;
        this.url = url;
        this.color = color;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent();
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is needed because the widget's context
        // may not be an activity.
        intent.addFlags(268435456);
        intent.setAction("android.intent.action.VIEW");
        // Uri.parse does not validate the string, and a URL that no installed app can handle makes
        // startActivity throw ActivityNotFoundException.
        intent.setData(Uri.parse(this.url));
        Context context = widget.getContext();
        context.startActivity(intent);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(this.color);
        ds.setUnderlineText(true);
    }
}
