/*
 * Shows an exit prompt with no timer: a tip text, a close button, and yes and no buttons, all
 * found through resource names looked up at run time. Close and no dismiss the dialog and report
 * onCancel, and yes is wired to TipsYesListener. Window width follows the same rules as the
 * countdown exit dialog.
 */
package com.zeus.core.impl.exit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.utils.AppUtils;

public class ExitTipsDialog extends BaseDialog {

    /**
     * Static and shared by all instances. It is read once per dialog, when onCreate builds the
     * view, so later changes do not reach a dialog already built; null or empty keeps the layout's
     * text.
     */
    public static String title;

    private boolean paused = false;
    /**
     * Cleared on window detach; dismissAndNotify checks it before calling dismiss.
     */
    private boolean attached = true;

    public interface TipsListener {
        void onConfirm();

        void onCancel();
    }

    TipsListener listener;

    public void setListener(TipsListener listener) {
        this.listener = listener;
    }

    public ExitTipsDialog(Context context) {
        this(context, true);
    }

    public ExitTipsDialog(Context context, boolean fromTop) {
        super(context, fromTop);
        setCanceledOnTouchOutside(fromTop);
    }

    /**
     * Dismiss happens only while attached and showing, but onCancel reaches the listener in every
     * case.
     */
    final void dismissAndNotify() {
        if (attached && isShowing()) {
            this.dismiss();
        }
        if (listener != null) {
            listener.onCancel();
        }
    }

    final void exitGame() {
        AppUtils.exitApp();
    }

    private void initView(Context ctx) {
        TextView tv = (TextView) findViewById(ctx.getResources().getIdentifier(
                "zeus_dialog_exit_tips_text", "id", ctx.getPackageName()));
        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
        }

        findViewById(ctx.getResources().getIdentifier(
                "zeus_dialog_exit_tips_close", "id", ctx.getPackageName())).setOnClickListener(new TipsCloseListener(this));
        View yesButton = findViewById(ctx.getResources().getIdentifier(
                "zeus_dialog_exit_tips_yes", "id", ctx.getPackageName()));
        View noButton = findViewById(ctx.getResources().getIdentifier(
                "zeus_dialog_exit_tips_no", "id", ctx.getPackageName()));
        yesButton.setOnClickListener(new TipsYesListener(this));
        noButton.setOnClickListener(new TipsNoListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(mContext).inflate(
                mContext.getResources().getIdentifier("zeus_dialog_exit_tips", "layout", mContext.getPackageName()), null, false);
        this.setContentView(rootView);
        this.initView(mContext);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (mLandscape) {
                // Landscape is 80 percent of screen height times 3/2, and portrait is 85 percent
                // of screen width; for example, a width of 720 gives 612.
                params.width = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8) * 3 / 2;
            } else {
                params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
            }
            window.setAttributes(params);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

}
