/*
 * Holds what the policy dialogs share: the caller's agree/disagree callback, the policy info, an
 * ExitDialog wired to ExitDialogAdapter, and a lazily built detail dialog that showDetail opens
 * for a URL.
 */
package com.zeus.policy.impl.privacy.dialog;

import android.content.Context;
import android.widget.Toast;

import com.zeus.core.impl.exit.ExitDialog;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.policy.impl.privacy.PrivacyPolicyInfo;

public class PrivacyPolicyBaseDialog extends BaseDialog {

    protected PrivacyDetailDialog detailDialog;
    protected PrivacyPolicyCallback callback;
    protected PrivacyPolicyInfo privacyInfo;
    protected ExitDialog exitDialog;

    /**
     * Defaults to portrait.
     */
    public PrivacyPolicyBaseDialog(Context context, PrivacyPolicyInfo info) {
        this(context, false, info);
    }

    public PrivacyPolicyBaseDialog(Context context, boolean isLandscape, PrivacyPolicyInfo info) {
        super(context, isLandscape);

        privacyInfo = info;

        LogUtils.d(TAG, "[privacy info] " + info);

        exitDialog = new ExitDialog(context);
        exitDialog.setListener(new ExitDialogAdapter(this));
    }

    public void setCallback(PrivacyPolicyCallback callback) {
        this.callback = callback;
    }

    protected void showDetail(String url) {
        // Without a network the page is not opened, and only a short toast appears.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (detailDialog == null) {
                // Built with the one-argument constructor, so it uses landscape sizing.
                detailDialog = new PrivacyDetailDialog(mContext);
            }
            if (detailDialog != null) {
                // The dialog is reused. If it is still showing, dismissing first runs
                // DetailDismissListener; the new URL is then loaded and the dialog shown.
                detailDialog.dismiss();
                detailDialog.loadUrl(url);
                detailDialog.show();
            }
        } else {
            Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    public interface PrivacyPolicyCallback {

        void onAgree();

        void onDisagree();
    }

}
