/*
 * Closes the picker without touching the date field, so the earlier value stays.
 */
package com.zeus.core.impl.feedback.datepicker;

import android.view.View;

class DatePickerCloseListener implements View.OnClickListener {
    final DatePickerDialog dialog;

    DatePickerCloseListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.cancel();
    }
}
