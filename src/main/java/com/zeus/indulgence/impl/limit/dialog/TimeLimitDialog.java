package com.zeus.indulgence.impl.limit.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.zeus.core.impl.ui.dialog.BaseDialog;

/**
 * 防沉迷时段限制对话框，只能退出游戏
 */
public class TimeLimitDialog extends BaseDialog implements View.OnClickListener {

    private final ExitDialogCallback callback;

    public TimeLimitDialog(Activity activity, ExitDialogCallback callback) {
        super(activity, false);
        this.callback = callback;
        View root = LayoutInflater.from(mContext).inflate(getResId("zeus_dialog_indulgence_time", "layout"), null, false);
        setContentView(root);
        root.findViewById(getResId("zeus_indulgence_exit", "id")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (callback != null) {
            callback.exit();
        }
    }

    public interface ExitDialogCallback {
        void exit();
    }
}
