/*
 * Opens an AccountRestartDialog on the callback's activity, with its tips text loaded from a
 * string resource looked up by name.
 */
package com.zeus.user.impl.account.ui;

class ShowRestartDialogRunnable implements Runnable {

    final SwitchAccountCallback callback;

    ShowRestartDialogRunnable(SwitchAccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        AccountRestartDialog restartDialog = new AccountRestartDialog(callback.activity);
        // setRestartTips returns the dialog here, which lets show be chained onto it.
        restartDialog.setRestartTips(callback.activity.getString(callback.activity.getResources().getIdentifier("zeus_account_switch_restart_tips", "string", callback.activity.getPackageName()))).show();
    }

}
