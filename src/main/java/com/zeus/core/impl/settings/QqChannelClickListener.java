/*
 * Opens the URL fixed at construction through ZeusUtils.openURL; SettingsDialog passes the stored
 * qq_channel_url value.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.core.impl.utils.ZeusUtils;

class QqChannelClickListener implements View.OnClickListener {

    final SettingsDialog dialog;
    final String url;

    QqChannelClickListener(SettingsDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        ZeusUtils.openURL(url);
    }
}
