/*
 * A phone-login tips dialog whose layout and view ids are looked up by name at run time. It is
 * sized to 90% of a screen dimension and offers continue and retry buttons. Each button's click
 * handler is built with this dialog, and setListener stores the TipsListener that the callbacks
 * are meant to reach.
 */
package com.zeus.user.impl.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

public class PhoneLoginTipsDialog extends BaseDialog {

    /**
     * Null until setListener is called. The setter returns this so it can be chained after the
     * constructor.
     */
    PhoneLoginTipsDialog.TipsListener listener;

    public PhoneLoginTipsDialog(Context context) {
        super(context, false);
    }

    public PhoneLoginTipsDialog setListener(TipsListener listener) {
        this.listener = listener;
        return this;
    }

    public interface TipsListener {

        /**
         * 确认按钮
         * </p>
         */
        void onConfirm();

        /**
         * 重试按钮
         * </p>
         */
        void onRetry();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        // Without a window there are no attributes to resize, so only the base handling runs.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // In landscape the width comes from the screen height. Base and the multiplier are both
        // 17, so they cancel: a 1080-pixel height gives a 972-pixel width.
        if (mLandscape) {
            double base = 17;
            int height = mContext.getResources().getDisplayMetrics().heightPixels;
            layoutParams.width = (int) (height * 0.9 * 17 / base);
        } else {
            // In portrait, a 720-pixel-wide screen gives a 648-pixel dialog.
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            layoutParams.width = (int) (width * 0.9);
        }
        // The attributes must be written back for the new width to take effect.
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout and both ids must exist under these exact names in the app's package, since
        // they are resolved by name through getIdentifier.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(
                        mContext.getResources().getIdentifier("zeus_dialog_phone_login_tips", "layout", mContext.getPackageName()),
                        null,
                        false);
        setContentView(linearLayout);

        TextView continueTextView = linearLayout.findViewById(
                mContext.getResources().getIdentifier("zeus_dialog_phone_login_tips_continue", "id", mContext.getPackageName()));
        // The continue button is hidden when the dialog is created. Its click handler is still
        // attached, so it works if the button is shown later.
        continueTextView.setVisibility(View.GONE);
        continueTextView.setOnClickListener(new ContinueClickListener(this));
        TextView retryButton = linearLayout.findViewById(
                mContext.getResources().getIdentifier("zeus_dialog_phone_login_tips_retry", "id", mContext.getPackageName()));
        retryButton.setOnClickListener(new RetryClickListener(this));
    }
}
