package com.zeus.core.impl.feedback;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final SubmitQuestionDialog dialog;

    DialogDismissListener(SubmitQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.loadingDialog != null) {
            dialog.loadingDialog.dismiss();
        }
        ImagePicker.pendingCallback = null;
    }
}
