/*
 * Shows a centered dialog with the pay-disabled layout and one button that cancels it. The
 * constructor sets wrap-content size and center gravity. onCreate inflates the layout by resource
 * name and wires the button. onContentChanged runs when setContentView installs the layout, and
 * then sets the width to 70% of the display height in landscape, or of the display width
 * otherwise.
 */
package com.zeus.pay.impl.ui.disable;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

/**
 * 支付关闭对话框
 */
public class PayDisableDialog extends BaseDialog {

    public PayDisableDialog(Context context) {
        super(context,false);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (mLandscape) {
                // 17.0f / 17.0f is 1, so this is 70% of the height: a height of 1080 pixels gives
                // 756.
                lp.width = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.7 * 17.0f / 17.0f);
            } else {
                lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.7);
            }
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and button ids are looked up by name at run time. getIdentifier returns 0
        // when a name is not found in the package.
        int layoutId = mContext.getResources().getIdentifier("zeus_dialog_pay_disable",
                "layout", mContext.getPackageName());

        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(layoutId, null, false);
        setContentView(layout);

        int btnId = mContext.getResources().getIdentifier("zeus_pay_disable_btn",
                "id", mContext.getPackageName());
        TextView btn = (TextView) findViewById(btnId);
        btn.setOnClickListener(new CancelClickListener(this));
    }
}
