package com.zeus.core.impl.feedback;

import android.view.View;

class SubmitQuestionCloseListener implements View.OnClickListener {
    final SubmitQuestionDialog dialog;

    SubmitQuestionCloseListener(SubmitQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
