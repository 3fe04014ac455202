/*
 * Opens a new DatePickerDialog on each tap, bound to the date field, so the picker starts from the
 * field's text and writes the chosen time back into it.
 */
package com.zeus.core.impl.feedback;

import android.view.View;
import android.widget.TextView;

import com.zeus.core.impl.feedback.datepicker.DatePickerDialog;

class DateClickListener implements View.OnClickListener {
    final SubmitQuestionDialog dialog;
    final TextView dateView;

    DateClickListener(SubmitQuestionDialog dialog, TextView view) {
        this.dialog = dialog;
        this.dateView = view;
    }

    @Override
    public void onClick(View view) {
        new DatePickerDialog(dialog.mContext, dateView).show();
    }
}
