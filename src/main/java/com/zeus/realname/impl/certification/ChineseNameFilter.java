/*
 * Input filter for the name field that accepts a typed or pasted chunk only if it meets every rule
 * below. The chunk must be all Chinese ideographs or middle dots and hold no sensitive word. It
 * must keep the text within 15 characters, add no second middle dot, and not start the name with
 * one. Otherwise the filter returns an empty string, so the chunk is dropped.
 */
package com.zeus.realname.impl.certification;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.zeus.core.impl.utils.SensitiveWordUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ChineseNameFilter implements InputFilter {
    final RealNameDialog dialog;

    ChineseNameFilter(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceString = source.toString();
        // An empty source is a deletion, and returning an empty string still lets the deletion
        // happen.
        if (TextUtils.isEmpty(sourceString)) {
            return "";
        }
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FFF\\u3400-\\u4DBF\\uF900-\\uFAFF\\\u00b7]+");
        Matcher matcher = pattern.matcher(sourceString);
        if (!matcher.matches()) {
            return "";
        }
        // 过滤敏感字符
        if (dialog.wordFilter != null && dialog.wordFilter.isContainsSensitiveWord(sourceString, SensitiveWordUtils.maxMatchType)) {
            return "";
        }
        String destString = dest.toString();
        // 字符合法，进一步考虑连续性
        if (!TextUtils.isEmpty(destString)) {
            // 输入后的字符串长度超过限制
            int length = destString.length();
            // The limit counts the whole current text: with 13 characters present, a 3-character
            // chunk is rejected because 3 > 15 - 13.
            if (sourceString.length() > (15 - length)) {
                return "";
            }
            Pattern lastCheckPattern = Pattern.compile(".*[\\\u00b7].*");
            Matcher lastCheckMatcher = lastCheckPattern.matcher(sourceString);
            if (lastCheckMatcher.matches()) {
                // 输入含‘·’时，已有文本中不能再含‘·’
                Matcher matcher1 = lastCheckPattern.matcher(destString);
                if (matcher1.matches()) {
                    return "";
                }
            }
        } else {
            // 不能以‘·’开头
            Pattern lastCheckPattern = Pattern.compile("[\\\u00b7].*");
            Matcher lastCheckMatcher = lastCheckPattern.matcher(sourceString);
            if (lastCheckMatcher.matches()) {
                return "";
            }
        }
        // Returning null keeps the source unchanged.
        return null;
    }
}
