/*
 * Closes the settings dialog when its close view is tapped, calling dismiss and then cancel.
 */
package com.zeus.core.impl.settings;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final SettingsDialog dialog;

    CloseClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.cancel();
    }
}
