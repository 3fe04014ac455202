/*
 * Shows a confirm-to-exit dialog with a nine-second countdown that closes it on its own. Showing
 * the dialog sets the label to 9 and queues the first tick. Each tick then posts the next one a
 * second later through a main-looper handler, and a tick reaching 0 dismisses the dialog and
 * reports a cancel. Pausing holds the number in place, and dismissing clears every queued tick.
 * Yes confirms, or exits the app when no listener is set; close, no and the timeout all go through
 * dismissAndNotify.
 */
package com.zeus.core.impl.exit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.utils.AppUtils;

public class ExitDialog extends BaseDialog {

    static final String TAG = "com.zeus.core.impl.a.h.h";
    /**
     * Static, so one value serves every instance. It is read in onStart each time a dialog starts,
     * and when it is null or empty the layout's own text stays.
     */
    public static String title;

    private Handler handler;
    /**
     * Cleared when the window detaches, so dismissAndNotify skips dismiss on a dialog that is no
     * longer in a window.
     */
    private boolean attached = true;
    /**
     * While set, each tick reposts the same number instead of counting down, so the countdown
     * stalls without losing its place.
     */
    private boolean paused = false;
    String countdownFormat;
    TextView countdownView;

    public interface ExitDialogListener {
        void onConfirm();

        void onCancel();
    }

    ExitDialogListener listener;

    public void setListener(ExitDialogListener listener) {
        this.listener = listener;
    }

    public ExitDialog(Context context) {
        this(context, true);
    }

    public ExitDialog(Context context, boolean fromTop) {
        super(context, fromTop);
        // Outside-touch cancelling follows the same flag that is handed to BaseDialog.
        setCanceledOnTouchOutside(fromTop);
        handler = new CountdownHandler();
        setOnShowListener(new ExitDialogShowListener(this));
        setOnDismissListener(new ExitDialogDismissListener(this));
    }

    void startCountdown(int time) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 1001;
            msg.obj = time;
            handler.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * Used by close, no and the timeout. The listener gets onCancel even when dismiss was skipped.
     */
    final void dismissAndNotify() {
        if (attached && isShowing()) {
            this.dismiss();
        }
        if (listener != null) {
            listener.onCancel();
        }
    }

    public class CountdownHandler extends Handler {
        CountdownHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                int time = (Integer) msg.obj;
                if (countdownView != null) {
                    countdownView.setText(String.format(countdownFormat, time));
                }
                // Trace: onShow queues 8, so the label reads 9, then 8 a second later, and so on.
                // The tick carrying 0 shows 0 and dismisses, nine seconds after showing if the
                // dialog was never paused.
                if (time > 0) {
                    startCountdown(!paused ? time - 1 : time);
                } else {
                    dismissAndNotify();
                }
            }
        }
    }

    final void exitGame() {
        AppUtils.exitApp();
    }

    /**
     * 停止离开游戏倒计时
     */
    final void stopCountdown() {
        if (handler != null) {
            // Passing null removes every pending tick at once, which ends the chain because
            // nothing reposts it.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initView(Context ctx) {
        countdownFormat = ctx.getResources().getString(ctx.getResources().getIdentifier(
                "zeus_exit_count_down", "string", ctx.getPackageName()));
        countdownView = (TextView) findViewById(ctx.getResources().getIdentifier(
                "zeus_dialog_exit_count_down", "id", ctx.getPackageName()));
        // Starts at 9 to match the first value that onShow writes.
        countdownView.setText(String.format(countdownFormat, 9));
        findViewById(ctx.getResources().getIdentifier(
                "zeus_dialog_exit_close", "id", ctx.getPackageName())).setOnClickListener(new ExitDialogCloseListener(this));
        View yesButton = findViewById(ctx.getResources().getIdentifier(
                "zeus_dialog_exit_yes", "id", ctx.getPackageName()));
        View noButton = findViewById(ctx.getResources().getIdentifier(
                "zeus_dialog_exit_no", "id", ctx.getPackageName()));
        yesButton.setOnClickListener(new ExitDialogYesListener(this));
        noButton.setOnClickListener(new ExitDialogNoListener(this));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        TextView tv = (TextView) findViewById(mContext.getResources().getIdentifier(
                "zeus_dialog_exit_tips", "id", mContext.getPackageName()));
        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
        }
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
                mContext.getResources().getIdentifier("zeus_dialog_exit", "layout", mContext.getPackageName()), null, false);
        this.setContentView(rootView);
        this.initView(mContext);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Landscape width is 80 percent of screen height times 3/2, so a height of 1080 gives
            // 864 * 3 / 2 = 1296. Portrait width is 85 percent of screen width, so a width of 1080
            // gives 918.
            if (mLandscape) {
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
