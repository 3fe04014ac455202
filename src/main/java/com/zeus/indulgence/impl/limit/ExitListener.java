/*
 * Handles the time-limit dialog's exit action. It first notifies the optional end listener, then
 * schedules ExitAppTask on the main thread 500 ms later, so the listener runs before the app is
 * closed.
 */
package com.zeus.indulgence.impl.limit;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.indulgence.impl.limit.dialog.TimeLimitDialog;

final class ExitListener implements TimeLimitDialog.ExitDialogCallback {

    final IndulgenceController.OnIndulgenceEndListener callback;

    ExitListener(IndulgenceController.OnIndulgenceEndListener callback) {
        this.callback = callback;
    }

    @Override
    public void exit() {
        if (callback != null) {
            callback.OnIndulgenceEnd();
        }
        ZeusSDK.getInstance().runOnMainThread(new ExitAppTask(this), 500);
    }
}
