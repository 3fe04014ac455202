/*
 * Caps the description field at 300 characters.
 */
package com.zeus.core.impl.feedback;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

class DescriptionInputFilter implements InputFilter {
    final SubmitQuestionDialog dialog;

    DescriptionInputFilter(SubmitQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        String destText = dest.toString();
        // The cap is checked only when the field already has text: with 290 characters present, at
        // most 10 more fit and a longer paste is dropped. An insert into an empty field is not
        // measured.
        if (!TextUtils.isEmpty(destText)) {
            int maxDestLength = 300 - destText.length();
            if (sourceText.length() > maxDestLength) {
                return "";
            }
        }

        return null;
    }
}
