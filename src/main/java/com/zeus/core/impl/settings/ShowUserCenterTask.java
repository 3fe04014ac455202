/*
 * A task posted to the main thread by UserCenterHelper. It builds and shows a user-center dialog
 * for the stored activity, then records a show_user_center analytics event.
 */
package com.zeus.core.impl.settings;

import android.app.Activity;

import com.zeus.analytics.impl.event.AnalyticsManager;

final class ShowUserCenterTask implements Runnable {
    final Activity activity;

    ShowUserCenterTask(Activity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        new UserCenterDialog(this.activity, true).show();
        AnalyticsManager.getInstance().onEvent("show_user_center");
    }
}
