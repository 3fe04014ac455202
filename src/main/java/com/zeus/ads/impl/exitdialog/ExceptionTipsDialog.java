/*
 * Shows a centred tips dialog whose layout and button are found by resource name at runtime;
 * pressing the button closes it and exits the app through ExitClickListener. The constructor gives
 * the window a wrap-content size, and onContentChanged then sets its width from the display
 * metrics.
 */
package com.zeus.ads.impl.exitdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

public class ExceptionTipsDialog extends BaseDialog {

    public ExceptionTipsDialog(Context context) {
        super(context, false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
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
            // mLandscape and mContext come from BaseDialog. Landscape sizes the dialog by screen
            // height and portrait by screen width.
            if (mLandscape) {
                // The 17.0 / 17.0 factor cancels out, so a screen 1080 px tall in landscape gives
                // 1080 * 0.7 = 756 px.
                lp.width = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.7 * 17.0 / 17.0);
            } else {
                lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.7);
            }
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIdentifier returns 0 for an unknown name, so if the layout is missing from the app
        // package, inflate throws.
        LinearLayout exceptionTips = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(mContext.getResources().getIdentifier("zeus_ads_dialog_exception_tips", "layout",
                        mContext.getPackageName()), null, false);
        setContentView(exceptionTips);
        TextView tipsBtn = (TextView) findViewById(mContext.getResources().getIdentifier("zeus_ads_tips_btn", "id", mContext.getPackageName()));
        tipsBtn.setOnClickListener(new ExitClickListener(this));
    }
}
