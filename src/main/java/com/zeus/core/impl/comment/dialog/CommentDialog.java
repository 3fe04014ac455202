/*
 * Shows the comment prompt dialog, built from a layout and view ids looked up by name at runtime.
 * It wires the gift, action and close buttons to listener classes that dismiss it and report to
 * the CommentDialogCallback stored here. The gift button reports true and the close button false.
 * Once content is set, the window width is resized according to orientation.
 */
package com.zeus.core.impl.comment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zeus.core.impl.module.comment.CommentDialogCallback;
import com.zeus.core.impl.ui.dialog.BaseDialog;

/**
 * 评论弹框
 */
public class CommentDialog extends BaseDialog {

    /**
     * Read directly by the click listeners in this package; if it is never set, clicks still
     * dismiss the dialog but report nothing.
     */
    CommentDialogCallback listener;

    public CommentDialog(Context context) {
        this(context, false);
    }

    public CommentDialog(Context context, boolean isLandscape) {
        super(context, isLandscape);
    }

    public CommentDialog setListener(CommentDialogCallback callback) {
        this.listener = callback;
        return this;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (mLandscape) {
                // Landscape width is 80% of screen height, truncated, then scaled by 3/2; a height
                // of 1080 gives 864 and then 1296.
                lp.width = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8) * 3 / 2;
            } else {
                lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            }
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                mContext.getResources().getIdentifier("zeus_dialog_comment", "layout", mContext.getPackageName()), null, false);
        setContentView(layout);

        layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_comment_gift", "id", mContext.getPackageName())).setOnClickListener(new GiftClickListener(this));
        layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_comment_action", "id", mContext.getPackageName())).setOnClickListener(new ActionClickListener(this));
        layout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_comment_close", "id", mContext.getPackageName())).setOnClickListener(new CloseClickListener(this));
    }

}
