/*
 * Clickable text span for the user-center dialog: a tap passes its stored URL to
 * ZeusPlatform.skipQQChat, and the text is drawn underlined in the colour given at construction.
 */
package com.zeus.core.impl.settings;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.core.api.ZeusPlatform;

class QqChatSpan extends ClickableSpan {

    final UserCenterDialog owner;
    final String url;
    final int color;

    QqChatSpan(UserCenterDialog owner, String url, int color) {
        this.owner = owner;
        this.url = url;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        ZeusPlatform.getInstance().skipQQChat(url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
