package com.zeus.account.impl.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.account.api.OnAccountRegisterListener;
import com.zeus.account.api.entity.AccountInfo;
import com.zeus.core.impl.ui.dialog.BaseDialog;

/**
 * 账号注册弹窗
 */
public class RegisterDialog extends BaseDialog {

    EditText accountEdit;
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    OnAccountRegisterListener listener;
    AccountInfo result;
    boolean requesting;

    public RegisterDialog(Activity activity) {
        super(activity, false);
    }

    public RegisterDialog setListener(OnAccountRegisterListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(id("zeus_dialog_account", "layout"), null, false);
        setContentView(root);
        ((TextView) root.findViewById(id("zeus_dialog_account_title", "id"))).setText("账号注册");
        accountEdit = root.findViewById(id("zeus_dialog_account_name", "id"));
        passwordEdit = root.findViewById(id("zeus_dialog_account_password", "id"));
        confirmPasswordEdit = root.findViewById(id("zeus_dialog_account_confirm", "id"));
        root.findViewById(id("zeus_dialog_account_submit", "id")).setOnClickListener(new RegisterClickListener(this));
        root.findViewById(id("zeus_dialog_account_close", "id")).setOnClickListener(new CloseClickListener(this));
    }

    int id(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }
}
