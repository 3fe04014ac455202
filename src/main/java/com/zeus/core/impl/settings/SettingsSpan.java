/*
 * Clickable span in the user-center dialog that swaps it for the settings panel: a tap logs
 * click_settings, dismisses the user-center dialog, shows a new SettingsDialog on the same
 * activity, then logs show_settings.
 */
package com.zeus.core.impl.settings;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.analytics.impl.event.AnalyticsManager;

class SettingsSpan extends ClickableSpan {

    final UserCenterDialog dialog;
    final int color;

    SettingsSpan(UserCenterDialog dialog, int color) {
        this.dialog = dialog;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // 跳转设置页
        AnalyticsManager.getInstance().trackCustomEvent("click_settings");
        dialog.dismiss();
        SettingsDialog settingsDialog = new SettingsDialog(dialog.activity);
        settingsDialog.show();
        AnalyticsManager.getInstance().trackCustomEvent("show_settings");
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The text is drawn underlined in the colour given at construction.
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
