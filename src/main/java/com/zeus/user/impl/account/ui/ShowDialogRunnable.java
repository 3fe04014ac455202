/*
 * Shows the continue listener's dialog again; the listener hides the dialog first and posts this
 * runnable for the second confirmation.
 */
package com.zeus.user.impl.account.ui;

class ShowDialogRunnable implements Runnable {

    final AccountDestroyContinueListener continueListener;

    ShowDialogRunnable(AccountDestroyContinueListener listener) {
        this.continueListener = listener;
    }

    @Override
    public void run() {
        continueListener.dialog.show();
    }

}
