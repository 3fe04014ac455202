/*
 * A restart-prompt dialog. onCreate inflates a layout looked up by name at runtime, then initView
 * finds the tips text view and the restart button by resource name and attaches a
 * RestartClickListener. Tips set before the view exists are kept in restartTips and applied in
 * initView. onContentChanged sizes the window width according to orientation.
 */
package com.zeus.user.impl.account.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ui.dialog.BaseDialog;

public class AccountRestartDialog extends BaseDialog {

    /**
     * Set to the context when it is an Activity; otherwise set to the platform's current activity.
     */
    final Activity activity;
    private TextView tipsView;
    private String restartTips;

    public AccountRestartDialog(Context context) {
        this(context, false);
    }

    public AccountRestartDialog(Context context, boolean cancelable) {
        super(context, cancelable);
        setCanceledOnTouchOutside(cancelable);
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = ZeusPlatform.getInstance().getActivity();
        }
    }

    private void initView(Context context) {

        tipsView = findViewById(context.getResources().getIdentifier("zeus_dialog_account_restart_tips", "id", context.getPackageName()));
        setRestartTips(restartTips);

        findViewById(context.getResources().getIdentifier("zeus_dialog_account_restart", "id", context.getPackageName())).setOnClickListener(new RestartClickListener(this));
    }

    /**
     * A null or empty tip is stored but leaves the text unchanged. The method returns this so
     * calls can be chained.
     */
    public AccountRestartDialog setRestartTips(String tips) {
        restartTips = tips;
        if (!TextUtils.isEmpty(tips) && tipsView != null) {
            tipsView.setText(tips);
        }
        return this;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (mLandscape) {
                // Landscape width is 80% of the screen height times 3/2. For example, a height of
                // 1080 gives 864, which becomes 1296.
                params.width = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8) * 3 / 2;
            } else {
                // Portrait width is 85% of the screen width. For example, 1080 gives 918.
                params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
            }
            window.setAttributes(params);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_account_restart", "layout", mContext.getPackageName()), null, false);
        setContentView(rootView);
        // Must run after setContentView so findViewById can see the inflated views.
        initView(mContext);
    }
}
