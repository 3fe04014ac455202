/*
 * Click handler for the comment dialog's gift button: dismisses the dialog, then reports true to
 * the dialog's listener if one was set.
 */
package com.zeus.core.impl.comment.dialog;

import android.view.View;

class GiftClickListener implements View.OnClickListener {
    final CommentDialog dialog;

    GiftClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onResult(true);
        }
    }

}
