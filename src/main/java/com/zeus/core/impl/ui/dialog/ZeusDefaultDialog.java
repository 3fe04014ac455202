package com.zeus.core.impl.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 通用提示对话框(标题/内容/确认/取消/关闭)
 */
public class ZeusDefaultDialog extends BaseDialog {

    ZeusDefaultDialog(final Builder builder) {
        super(builder.context, builder.cancelable);
        View root = LayoutInflater.from(mContext).inflate(getResId("zeus_dialog_default", "layout"), null, false);
        ((TextView) root.findViewById(getResId("zeus_default_dialog_title", "id"))).setText(builder.title);
        ((TextView) root.findViewById(getResId("zeus_default_dialog_message", "id"))).setText(builder.message);
        bind(root.findViewById(getResId("zeus_default_dialog_confirm", "id")), builder.confirmText, true,
                builder.confirmListener, DialogInterface.BUTTON_POSITIVE);
        bind(root.findViewById(getResId("zeus_default_dialog_cancel", "id")), builder.cancelText, false,
                builder.cancelListener, DialogInterface.BUTTON_NEGATIVE);
        bind(root.findViewById(getResId("zeus_default_dialog_close", "id")), null, builder.showClose,
                builder.closeListener, DialogInterface.BUTTON_NEUTRAL);
        setContentView(root);
    }

    private void bind(View view, String text, boolean showIfNoText, final DialogInterface.OnClickListener listener,
                      final int which) {
        if (view instanceof TextView && !TextUtils.isEmpty(text)) {
            ((TextView) view).setText(text);
        } else if (!showIfNoText) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(ZeusDefaultDialog.this, which);
                }
            }
        });
    }

    public static class Builder {
        final Context context;
        boolean showClose;
        boolean cancelable = true;
        String title;
        String message;
        String confirmText;
        String cancelText;
        DialogInterface.OnClickListener confirmListener;
        DialogInterface.OnClickListener cancelListener;
        DialogInterface.OnClickListener closeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmButton(String text, DialogInterface.OnClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public Builder setCancelButton(String text, DialogInterface.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public Builder setCloseButtonListener(DialogInterface.OnClickListener listener) {
            this.closeListener = listener;
            return this;
        }

        public ZeusDefaultDialog build() {
            return new ZeusDefaultDialog(this);
        }
    }
}
