/*
 * Restricts what can be typed into the contact field, based on the contact type shown in the type
 * selector. Inserted text may contain only letters, digits, @, dot, underscore or hyphen, and
 * nothing is accepted until a type has been picked. The phone and QQ types also allow only digits
 * and cap the length.
 */
package com.zeus.core.impl.feedback;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ContactInputFilter implements InputFilter {
    final SubmitQuestionDialog dialog;
    final TextView contactType;

    ContactInputFilter(SubmitQuestionDialog dialog, TextView contactType) {
        this.dialog = dialog;
        this.contactType = contactType;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Pattern pattern = Pattern.compile("[A-Za-z0-9\\@\\.\\_\\-]+");
        Matcher matcher = pattern.matcher(sourceText);
        if (!matcher.matches()) {
            return "";
        }

        String type = contactType.getText().toString();
        if (TextUtils.isEmpty(type) || dialog.selectedContact == null) {
            return "";
        }

        // 电话只能是数字
        if (type.equals("电话")) {
            Pattern pattern1 = Pattern.compile("[0-9]+");
            Matcher matcher1 = pattern1.matcher(sourceText);
            if (!matcher1.matches()) {
                return "";
            }

            String destText = dest.toString();
            if (!TextUtils.isEmpty(destText)) {
                // The cap is 11 minus the current length: with 8 characters present, inserting 3
                // digits passes, but a paste of 4 is rejected whole.
                int maxDestLength = 11 - destText.length();
                if (sourceText.length() > maxDestLength) {
                    return "";
                }
            } else {
                // The first text typed into an empty phone field must start with 1.
                if (!sourceText.startsWith("1")) {
                    return "";
                }
            }

        } else if (type.equals("QQ")) {
            Pattern pattern1 = Pattern.compile("[0-9]+");
            Matcher matcher1 = pattern1.matcher(sourceText);
            if (!matcher1.matches()) {
                return "";
            }

            String destText = dest.toString();
            if (!TextUtils.isEmpty(destText)) {
                // Same check with a cap of 20: with 18 digits present, a paste of 3 is dropped. QQ
                // has no rule for the leading digit.
                int maxDestLength = 20 - destText.length();
                if (sourceText.length() > maxDestLength) {
                    return "";
                }
            }
        }

        return null;
    }
}
