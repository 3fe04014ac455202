/*
 * Copies one detail line to the system clipboard when its row is tapped and confirms with a toast.
 */
package com.zeus.core.impl.errordetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zeus.core.impl.utils.ToastUtils;

class CopyClickListener implements View.OnClickListener {

    final DetailAdapter.DetailViewHolder holder;
    final String text;

    CopyClickListener(DetailAdapter.DetailViewHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // 复制到剪贴板
        if (!TextUtils.isEmpty(text)) {
            // Null or empty text does nothing and shows no toast.
            ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // getSystemService can return null; then nothing is copied and no toast shows.
            if (cm != null) {
                // The first argument is the clip's label, not its content.
                ClipData mClipData = ClipData.newPlainText("text", text);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
            }
        }
    }
}
