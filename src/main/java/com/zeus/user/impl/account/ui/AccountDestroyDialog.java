/*
 * Builds the account-destroy confirmation dialog from layout, id and string resources looked up by
 * name at runtime. Its close, cancel and continue buttons are wired to listeners that keep a
 * reference back to this dialog. onCreate must set the inflated layout as content before initView,
 * because the findViewById lookups only find views once content is set. The activity field is what
 * the continue path later hands to AccountManager. The confirmed field is the flag that the
 * continue listener flips between its two clicks.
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
import android.widget.TextView;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ui.dialog.BaseDialog;

public class AccountDestroyDialog extends BaseDialog {
    /**
     * Taken from the context when it is an Activity; otherwise it is ZeusPlatform's current
     * activity.
     */
    final Activity activity;
    /**
     * Starts false. AccountDestroyContinueListener sets it on the first continue click, so that
     * the next click performs the destroy instead.
     */
    boolean confirmed;

    public AccountDestroyDialog(Context context) {
        this(context, true);
    }

    public AccountDestroyDialog(Context context, boolean cancelable) {
        super(context, cancelable);
        setCanceledOnTouchOutside(cancelable);
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = ZeusPlatform.getInstance().getActivity();
        }
    }

    private void initView(Context context) {
        findViewById(context.getResources().getIdentifier("zeus_dialog_account_destroy_close", "id", context.getPackageName())).setOnClickListener(new AccountDestroyCloseListener(this));

        TextView tipsView = findViewById(context.getResources().getIdentifier("zeus_dialog_account_destroy_tips", "id", context.getPackageName()));
        // The unchanged tips text is also given to the continue listener, so the
        // second-confirmation text is built from the original and not from the view.
        String tips = context.getText(context.getResources().getIdentifier("zeus_account_destroy_tips", "string", context.getPackageName())).toString();
        tipsView.setText(tips);
        findViewById(context.getResources().getIdentifier("zeus_dialog_account_destroy_continue", "id", context.getPackageName())).setOnClickListener(new AccountDestroyContinueListener(this, tipsView, tips));

        findViewById(context.getResources().getIdentifier("zeus_dialog_account_destroy_cancel", "id", context.getPackageName())).setOnClickListener(new AccountDestroyCancelListener(this));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (mLandscape) {
                // Landscape width is 0.8 of the screen height, truncated, then times 3/2. For
                // example, a height of 1080 gives 864, and then 864*3/2 = 1296 px.
                params.width = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8) * 3 / 2;
            } else {
                // Portrait width is 85% of the screen width. For example, a width of 1080 gives
                // 918 px.
                params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
            }
            window.setAttributes(params);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_account_destroy", "layout", mContext.getPackageName()), null, false);
        setContentView(rootView);
        initView(mContext);
    }
}
