/*
 * Called when a download started from the update dialog completes. For non-forced updates it
 * closes that dialog and forwards the end event to the config's listener; forced updates leave the
 * dialog shown.
 */
package com.zeus.core.impl.update;

import android.content.DialogInterface;

class UpdateDialogDismisser  implements UpdateManager.UpdateEndListener {

    final UpdateClickListener clickListener;

    final DialogInterface dialog;

    UpdateDialogDismisser(UpdateClickListener clickListener, DialogInterface dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void OnUpdateEnd() {

        if (!clickListener.config.forceUpgrade) {
            dialog.dismiss();
            dialog.cancel();

            if (clickListener.config.endListener != null) {
                clickListener.config.endListener.OnUpdateEnd();
            }
        }
    }
}
