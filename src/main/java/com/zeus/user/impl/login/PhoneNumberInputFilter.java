/*
 * Restricts the phone input to digits, at most 11 characters in total, where the first character
 * must be "1".
 */
package com.zeus.user.impl.login;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

class PhoneNumberInputFilter implements InputFilter {
    final PhoneLoginDialog dialog;
    PhoneNumberInputFilter(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inputString = source.toString();
        // A null result keeps the typed text unchanged; an empty string rejects it.
        String result = null;
        // Empty source text is allowed so that deletions are not blocked.
        if (TextUtils.isEmpty(inputString)) {
            // 当删除时允许源字符为空
            result = "";
        } else if (!Pattern.compile("[0-9]+").matcher(inputString).matches()) {
            result = "";
        } else {
            String destString = dest.toString();
            // Against existing text of length 3, at most 8 more digits fit; pasting 9 is rejected
            // whole.
            if (!TextUtils.isEmpty(destString)) {
                int length = destString.length();
                if (inputString.length() > (11 - length)) {
                    return "";
                }
            } else if (!inputString.startsWith("1")) {
                return "";
            }
        }
        return result;
    }
}
