/*
 * Handles the agree button: a ticked check box closes the policy dialog and reports agreement,
 * while an unticked one only shows a long reminder toast.
 */
package com.zeus.policy.impl.privacy.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

class AgreeClickListener implements View.OnClickListener{
    final PrivacyPolicyDialog dialog;
    final CheckBox checkBox;

    AgreeClickListener(PrivacyPolicyDialog dialog, CheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            dialog.dismiss();
            // A null callback is allowed, and the dialog still closes.
            if (dialog.callback != null) {
                dialog.callback.onAgree();
            }
        } else {
            Toast.makeText(dialog.mContext, "请您仔细阅读《用户协议》和《隐私政策》，并勾选，表示您已同意协议内容。", Toast.LENGTH_LONG).show();
        }
    }
}
