/*
 * Starts account binding from the settings dialog: a tap calls LoginManager.bindAccount with the
 * dialog's activity and a BindLoginListener that holds this handler.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.user.impl.callback.LoginManager;

class BindAccountClickListener implements View.OnClickListener {

    final SettingsDialog dialog;

    BindAccountClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LoginManager.bindAccount(dialog.activity, new BindLoginListener(this));
    }

}
