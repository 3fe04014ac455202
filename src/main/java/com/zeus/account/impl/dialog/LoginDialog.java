package com.zeus.account.impl.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.account.api.OnAccountLoginListener;
import com.zeus.account.api.entity.AccountInfo;
import com.zeus.core.impl.ui.dialog.BaseDialog;

/**
 * 账号登录弹窗
 */
public class LoginDialog extends BaseDialog {

    EditText accountEdit;
    EditText passwordEdit;
    OnAccountLoginListener listener;
    AccountInfo result;
    boolean requesting;

    public LoginDialog(Activity activity) {
        super(activity, false);
    }

    public LoginDialog setListener(OnAccountLoginListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(id("zeus_dialog_account", "layout"), null, false);
        setContentView(root);
        ((TextView) root.findViewById(id("zeus_dialog_account_title", "id"))).setText("账号登录");
        accountEdit = root.findViewById(id("zeus_dialog_account_name", "id"));
        passwordEdit = root.findViewById(id("zeus_dialog_account_password", "id"));
        root.findViewById(id("zeus_dialog_account_confirm", "id")).setVisibility(View.GONE);
        root.findViewById(id("zeus_dialog_account_submit", "id")).setOnClickListener(new LoginClickListener(this));
        root.findViewById(id("zeus_dialog_account_close", "id")).setOnClickListener(new CloseClickListener(this));
    }

    int id(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }
}
