/*
 * Login callback for the bind-account flow started from the settings dialog; it keeps the click
 * handler that created it, and neither method changes any state.
 */
package com.zeus.core.impl.settings;

import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

class BindLoginListener implements OnLoginListener {

    final BindAccountClickListener owner;

    BindLoginListener(BindAccountClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(UserInfo user) {

    }

    @Override
    public void onLoginFailed(int code, String msg) {

    }
}
