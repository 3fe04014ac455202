/*
 * Builds the account-switch confirmation dialog from resources resolved by name, with close,
 * cancel and continue buttons. Close and cancel only shut the dialog. Continue shuts it and calls
 * AccountManager.startSwitchAccount with the activity held here. onCreate must set the inflated
 * layout as content before initView, or the findViewById lookups would find nothing. The width is
 * adjusted in onContentChanged using the same ratios as the destroy dialog.
 */
package com.zeus.user.impl.account.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ui.dialog.BaseDialog;

public class AccountSwitchDialog extends BaseDialog {

    /**
     * The context when it is an Activity; otherwise ZeusPlatform's current activity.
     * SwitchContinueListener uses it to start the switch.
     */
    final Activity activity;

    public AccountSwitchDialog(Context context) {
        this(context, true);
    }

    public AccountSwitchDialog(Context context, boolean cancelable) {
        super(context, cancelable);
        setCanceledOnTouchOutside(cancelable);
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = ZeusPlatform.getInstance().getActivity();
        }
    }

    private void initView(Context context) {
        findViewById(context.getResources().getIdentifier("zeus_dialog_account_switch_close", "id", context.getPackageName())).setOnClickListener(new SwitchCloseListener(this));

        findViewById(context.getResources().getIdentifier("zeus_dialog_account_switch_continue", "id", context.getPackageName())).setOnClickListener(new SwitchContinueListener(this));

        findViewById(context.getResources().getIdentifier("zeus_dialog_account_switch_cancel", "id", context.getPackageName())).setOnClickListener(new SwitchCancelListener(this));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (mLandscape) {
                // Landscape width: for example, a screen height of 720 gives 576 after truncation,
                // and 576*3/2 = 864 px.
                params.width = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8) * 3 / 2;
            } else {
                // Portrait width: 85% of the screen width, so 720 gives 612 px.
                params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
            }
            window.setAttributes(params);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_account_switch", "layout", mContext.getPackageName()), null, false);
        setContentView(rootView);
        initView(mContext);
    }
}
