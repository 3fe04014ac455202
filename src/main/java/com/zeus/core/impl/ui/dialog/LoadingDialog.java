package com.zeus.core.impl.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context, String msg) {
        super(context, false);
        View root = LayoutInflater.from(mContext).inflate(getResId("zeus_dialog_loading", "layout"), null, false);
        ((TextView) root.findViewById(getResId("zeus_loading_text", "id"))).setText(msg);
        setContentView(root);
    }
}
