/*
 * Watches the name field. After each edit it hides the error tips, re-enables the submit button
 * and strips any sensitive words found by the dialog's word filter.
 */
package com.zeus.realname.impl.certification;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zeus.core.impl.utils.SensitiveWordUtils;

class SensitiveWordWatcher implements TextWatcher {
    final RealNameDialog dialog;

    SensitiveWordWatcher(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.tipsView.setVisibility(View.GONE);
        dialog.enterButton.setEnabled(true);
        String text = s.toString();
        if (!TextUtils.isEmpty(text) && dialog.wordFilter != null) {
            String replaced = dialog.wordFilter.replaceSensitiveWord(text, SensitiveWordUtils.maxMatchType, "");
            // setText fires afterTextChanged again, so writing back only on a change lets that
            // second pass stop once the text equals its replacement.
            if (!text.equals(replaced)) {
                dialog.nameInput.setText(replaced);
            }
        }
    }
}
