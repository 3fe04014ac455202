/*
 * Handles the guest-login confirm button in the phone login dialog, which proceeds only once the
 * agreement checkbox is ticked.
 */
package com.zeus.user.impl.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

class AgreementConfirmListener implements View.OnClickListener {
    final PhoneLoginDialog dialog;
    final CheckBox agreeCheckBox;
    AgreementConfirmListener(PhoneLoginDialog dialog, CheckBox agreeCheckBox) {
        this.dialog = dialog;
        this.agreeCheckBox = agreeCheckBox;
    }
    @Override
    public void onClick(View view) {
        // When the box is unticked, a long toast asks the user to accept the agreements, and the
        // dialog stays open.
        if (!agreeCheckBox.isChecked()){
            Toast.makeText(dialog.mContext , "阅读并同意底部相关协议，即可登录游戏",Toast.LENGTH_LONG).show();
        }else{
            // The dialog is dismissed before onGuestLogin is called.
            dialog.dismiss();
            if (dialog.loginListener != null) {
                dialog.loginListener.onGuestLogin();
            }
        }
    }
}
