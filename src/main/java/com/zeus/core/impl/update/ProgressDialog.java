/*
 * Full-screen dialog with a progress bar and a tip text, both looked up by resource name at
 * runtime. Builder passes its cancelable flag, which is false unless set, to BaseDialog, and
 * callers drive the display through updateProgress.
 */
package com.zeus.core.impl.update;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

public class ProgressDialog extends BaseDialog {

    private TextView tipsView;

    private ProgressBar progressBar;

    private ProgressDialog(Context context, Builder builder) {
        super(context, builder.cancelable);

        // getIdentifier resolves the layout by name in the host app's package, so the resource
        // must exist there; an unknown name yields 0.
        int layout = context.getResources().getIdentifier("zeus_dialog_update_progress_layout",
                "layout", context.getPackageName());
        View view = View.inflate(context, layout, null);

        // 全屏显示
        double percent = 1.0;

        // A percent of 1.0 sizes the content to the whole display; for example, a 1080x2340 screen
        // gives 1080x2340 layout params.
        int width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * percent);
        int height = (int) ((mContext.getResources().getDisplayMetrics().heightPixels) * percent);
        addContentView(view, new ViewGroup.LayoutParams(width, height));
        // initView must run after addContentView, because findViewById only finds views already
        // attached to the dialog.
        initView(context);
    }

    private void initView(Context context) {
        int id = context.getResources().getIdentifier("zeus_dialog_update_progress", "id", context.getPackageName());
        progressBar = (ProgressBar) findViewById(id);
        // A max of 100 means updateProgress expects a percentage from 0 to 100.
        progressBar.setMax(100);
        id = context.getResources().getIdentifier("zeus_dialog_update_tips", "id", context.getPackageName());
        tipsView = (TextView) findViewById(id);
    }

    public void updateProgress(String tips, int progress) {
        tipsView.setText(tips);
        progressBar.setProgress(progress);
    }

    public static class Builder {

        private Context context;
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ProgressDialog build() {
            return new ProgressDialog(this.context, this);
        }
    }

}
