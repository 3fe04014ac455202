/*
 * Input filter for the ID-number field that accepts only ASCII letters and digits. It caps the
 * text at 18 characters and allows letters only once 17 characters are present. A rejected chunk
 * is replaced by an empty string.
 */
package com.zeus.realname.impl.certification;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.zeus.core.impl.utils.DeviceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class IdNumberFilter implements InputFilter {
    final RealNameDialog dialog;

    IdNumberFilter(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public CharSequence filter(CharSequence textSource, int start, int end, Spanned dest, int dStart, int dEnd) {
        String sourceString = textSource.toString();
        if (TextUtils.isEmpty(sourceString)) {
            return "";
        }
        Pattern pattern = Pattern.compile("[A-Za-z0-9]+");
        Matcher matcher = pattern.matcher(sourceString);
        if (!matcher.matches()) {
            return "";
        }
        // 三星设备不做长度和数字限制，直接返回 null
        String brand = DeviceUtils.getManufacture();
        // Devices whose manufacturer string contains this lowercase brand skip the length and
        // digit checks.
        if (!TextUtils.isEmpty(brand) && brand.contains("samsung")) {
            return null;
        }
        // 输入后的字符串长度超过限制
        String destString = dest.toString();
        int length = 0;
        if (!TextUtils.isEmpty(destString)) {
            length = destString.length();
        }
        if (sourceString.length() > (18 - length)) {
            return "";
        }
        // 还在输入前 17 位
        if (length < 17) {
            pattern = Pattern.compile("[0-9]+");
            matcher = pattern.matcher(sourceString);
            if (!matcher.matches()) {
                return "";
            }
        }
        return null;
    }
}
