/*
 * Shows a dialog, not cancelable by the BaseDialog flag passed in, that reports a network error
 * and offers a button that opens the wireless settings. Its layout and button are looked up by
 * resource name in the host package at runtime. The window starts as a wrap-content window
 * centered on screen. Once content is set, the window is resized to 70 percent of the screen's
 * shorter dimension, chosen by the mLandscape flag.
 */
package com.zeus.core.impl.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.impl.utils.NetworkUtils;

/**
 * 网络错误对话框
 */
public class ZeusNetErrorDialog extends BaseDialog {

    /**
     * Sets the initial window size and position. The final width is set later, in
     * onContentChanged.
     */
    public ZeusNetErrorDialog(Context context) {
        super(context, false);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Runs after setContentView in onCreate, so the width is applied once the layout is attached.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();

            // Example in landscape with heightPixels 1080: 1080 * 0.7 * 17.0 / 17.0 = 756,
            // truncated to an int. In portrait with widthPixels 1080, the width is also 756.
            if (mLandscape) {
                params.width = (int) (mContext.getResources().getDisplayMetrics().heightPixels
                        * 0.7 * 17.0 / 17.0);
            } else {
                params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.7);
            }

            window.setAttributes(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout and view ids are resolved by name, so both resources must exist in the app
        // package. A missing name makes getIdentifier return 0, and the lookup then fails.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                mContext.getResources().getIdentifier(
                        "zeus_dialog_net_error", "layout", mContext.getPackageName()
                ),
                null,
                false
        );
        setContentView(layout);

        TextView setBtn = (TextView) findViewById(
                mContext.getResources().getIdentifier("zeus_net_error_btn", "id", mContext.getPackageName())
        );
        // The click only opens the settings screen; the dialog stays open.
        setBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.toWirelessSettings(mContext);
            }
        });
    }
}
