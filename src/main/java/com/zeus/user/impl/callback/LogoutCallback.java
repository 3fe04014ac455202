/*
 * Reports the end of a channel logout to the app's logout listener. A failure and a success both
 * call onLogout, because LoginManager.logout has already cleared the local auth state and stored
 * logins before the channel is asked.
 */
package com.zeus.user.impl.callback;

import com.zeus.user.api.OnLogoutListener;
import com.zeus.user.impl.ifc.OnChannelLogoutListener;

final class LogoutCallback implements OnChannelLogoutListener {

    final OnLogoutListener logoutListener;

    LogoutCallback(OnLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void onLogoutFailed(int code, String msg) {
        // The failure code and message are dropped; the listener sees the same onLogout as on
        // success.
        if (this.logoutListener != null) {
            this.logoutListener.onLogout();
        }
    }

    @Override
    public void onLogoutSuccess() {
        if (this.logoutListener != null) {
            this.logoutListener.onLogout();
        }
    }
}
