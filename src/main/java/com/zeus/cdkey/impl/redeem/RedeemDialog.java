package com.zeus.cdkey.impl.redeem;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.core.impl.ui.dialog.BaseDialog;

/**
 * 兑换码中心
 */
public class RedeemDialog extends BaseDialog {
    static final String TAG = "com.zeus.cdkey.impl.redeem.RedeemDialog";

    final OnUseCdKeyListener listener;
    EditText cdKeyInput;
    boolean isRedeeming;

    public RedeemDialog(Context context, OnUseCdKeyListener listener) {
        super(context, false);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResId("zeus_dialog_cdkey", "layout"));
        cdKeyInput = (EditText) findViewById(getResId("zeus_dialog_cdkey_input", "id"));
        findViewById(getResId("zeus_dialog_cdkey_confirm", "id")).setOnClickListener(new RedeemClickListener(this));
        findViewById(getResId("zeus_dialog_cdkey_close", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
