/*
 * Clickable, underlined text span that joins a group through ZeusPlatform.joinQQGroup. Unlike the
 * other spans it reads its key from storage at tap time, so a value stored after the dialog opened
 * is the one used.
 */
package com.zeus.core.impl.settings;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.storage.ZeusStorageManager;

class QqGroupSpan extends ClickableSpan {

    final UserCenterDialog dialog;
    final int color;

    QqGroupSpan(UserCenterDialog dialog, int color) {
        this.dialog = dialog;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        String qqKey = ZeusStorageManager.getInstance().getString("qqgroup_key");
        // An empty or missing key makes the tap do nothing.
        if (!TextUtils.isEmpty(qqKey)) {
            ZeusPlatform.getInstance().joinQQGroup(qqKey);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
