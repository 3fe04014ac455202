/*
 * Writes the picked date and time into the date field as yyyy-MM-dd HH:mm, the pattern
 * DatePickerDialog parses, then closes the picker.
 */
package com.zeus.core.impl.feedback.datepicker;

import android.os.Build;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.DecimalFormat;
import java.util.Locale;

class DatePickerConfirmListener implements View.OnClickListener {
    final DatePickerDialog dialog;
    final DatePicker datePicker;
    final TimePicker timePicker;

    DatePickerConfirmListener(DatePickerDialog dialog, DatePicker datePicker, TimePicker timePicker) {
        this.dialog = dialog;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }

    @Override
    public void onClick(View view) {
        int year = datePicker.getYear();
        // DatePicker months start at 0, so 1 is added for display.
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();
        int hour;
        int minute;
        // getHour and getMinute exist from API 23; older versions use the getCurrent methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour = timePicker.getHour();
            minute = timePicker.getMinute();
        } else {
            hour = timePicker.getCurrentHour();
            minute = timePicker.getCurrentMinute();
        }
        // Pads to two digits, so month 3 becomes 03 and hour 7 becomes 07; the year is printed as
        // is.
        DecimalFormat format = new DecimalFormat("00");
        dialog.dateView.setText(String.format(Locale.getDefault(), "%s-%s-%s %s:%s", year,
                format.format(month), format.format(day),
                format.format(hour), format.format(minute)));
        dialog.dismiss();
        dialog.cancel();
    }
}
