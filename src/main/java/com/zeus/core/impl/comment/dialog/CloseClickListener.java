/*
 * Click handler for the comment dialog's close button: dismisses the dialog, then reports false to
 * the dialog's listener if one was set.
 */
package com.zeus.core.impl.comment.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CommentDialog dialog;

    CloseClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onResult(false);
        }
    }
}
