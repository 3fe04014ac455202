/*
 * Handles the SMS code request: on success, focus moves to the code input.
 */
package com.zeus.user.impl.login;

import com.zeus.core.impl.base.net.Callback;

class SendCodeCallback implements Callback<String> {
    final SendCodeClickListener clickListener;
    SendCodeCallback(SendCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onSuccess(String data) {
        // The code input is checked for null before it is focused.
        if (clickListener.dialog.codeInput != null) {
            clickListener.dialog.codeInput.setFocusable(true);
            clickListener.dialog.codeInput.requestFocus();
        }
    }

    /**
     * Failure makes no change to the dialog here.
     */
    @Override
    public void onFailed(int code, String msg) {

    }
}
