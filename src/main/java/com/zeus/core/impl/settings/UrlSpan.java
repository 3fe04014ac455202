/*
 * Clickable, underlined text span that opens its URL with a VIEW intent on tap, drawn in the
 * colour given at construction.
 */
package com.zeus.core.impl.settings;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class UrlSpan extends ClickableSpan {

    final UserCenterDialog owner;
    final String url;
    final int color;

    UrlSpan(UserCenterDialog owner, String url, int color) {
        this.owner = owner;
        this.url = url;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent();
        // The intent starts from the tapped view's context, which need not be an Activity;
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        widget.getContext().startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
