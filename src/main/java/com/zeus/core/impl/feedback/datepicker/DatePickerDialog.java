/*
 * Full-screen date and time picker for a text field. onCreate reads the field's current text to
 * set the starting date and time, limits the date to today or earlier, and attaches the close and
 * confirm listeners. DatePickerConfirmListener writes the result back through dateView, while
 * closing leaves it unchanged.
 */
package com.zeus.core.impl.feedback.datepicker;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zeus.core.impl.ui.dialog.BaseDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerDialog extends BaseDialog {
    /**
     * Source of the starting value and target of the confirmed one.
     */
    TextView dateView;

    public DatePickerDialog(Context context, TextView view) {
        // Same full-screen theme as the feedback form, resolved by name.
        super(context, context.getResources().getIdentifier("ZeusFullscreenTransparentTheme", "style", context.getPackageName()), true);
        this.dateView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int layId = mContext.getResources().getIdentifier("zeus_dialog_kefu_date_pick_layout", "layout", mContext.getPackageName());
        ViewGroup content = (ViewGroup) inflater.inflate(layId, null, false);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        View closeBtn = content.findViewById(mContext.getResources().getIdentifier(
                "zeus_dialog_kefu_date_pick_close", "id", mContext.getPackageName()));
        closeBtn.setOnClickListener(new DatePickerCloseListener(this));

        int datePickId = mContext.getResources().getIdentifier("zeus_dialog_kefu_date_picker", "id", mContext.getPackageName());
        DatePicker datePicker = (DatePicker) content.findViewById(datePickId);
        int timePickId = mContext.getResources().getIdentifier("zeus_dialog_kefu_time_picker", "id", mContext.getPackageName());
        TimePicker timePicker = (TimePicker) content.findViewById(timePickId);
        // 24-hour mode matches the HH hour field in the text format.
        timePicker.setIs24HourView(true);

        // Limits selectable days to today or earlier; the time picker has no bound.
        datePicker.setMaxDate(System.currentTimeMillis());
        // setFirstDayOfWeek needs API 21; older versions keep the locale default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            datePicker.setFirstDayOfWeek(Calendar.MONDAY);
        }
        // Defaults to now, which is kept when the field is empty or its text does not parse.
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTime(new Date());
        String dateString = dateView.getText().toString();
        if (!TextUtils.isEmpty(dateString)) {
            // Must match the pattern SubmitQuestionDialog and DatePickerConfirmListener write. On
            // a ParseException the stack trace is printed and the current time is kept.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            try {
                Date date = format.parse(dateString);
                if (date != null) {
                    newCalendar.setTime(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Calendar.MONTH is 0-based, as DatePicker expects, so it is passed without adjustment; no
        // change listener is attached.
        datePicker.init(newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH), null);
        // setHour and setMinute exist from API 23; the older setters cover earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(newCalendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(newCalendar.get(Calendar.MINUTE));
        } else {
            timePicker.setCurrentHour(newCalendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(newCalendar.get(Calendar.MINUTE));
        }

        View confirmBtn = content.findViewById(mContext.getResources().getIdentifier(
                "zeus_dialog_kefu_date_pick_select", "id", mContext.getPackageName()));
        confirmBtn.setOnClickListener(new DatePickerConfirmListener(this, datePicker, timePicker));
    }
}
