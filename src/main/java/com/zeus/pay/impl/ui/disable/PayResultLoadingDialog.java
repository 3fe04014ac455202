/*
 * Loading dialog with the fixed text 支付结果确认中... (confirming payment result).
 */
package com.zeus.pay.impl.ui.disable;

import android.content.Context;

import com.zeus.core.impl.ui.dialog.LoadingDialog;

/**
 * 确认支付对话框
 */
public class PayResultLoadingDialog extends LoadingDialog {
    public PayResultLoadingDialog(Context context) {
        super(context, "支付结果确认中...");
    }
}
