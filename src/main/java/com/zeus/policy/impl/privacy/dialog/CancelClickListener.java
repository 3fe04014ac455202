/*
 * Handles the cancel button of the policy dialog. It records an analytics event, then either
 * blocks leaving with a toast or opens the exit confirmation.
 */
package com.zeus.policy.impl.privacy.dialog;

import android.view.View;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.ToastUtils;

class CancelClickListener implements View.OnClickListener{

    final PrivacyPolicyDialog dialog;

    CancelClickListener(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance().trackRawEvent("privacy_policy_cancel_click");

        if(ZeusSDK.getInstance().isYunbu()){
            ToastUtils.showCustomToast("需同意才能进入游戏");
        }else{
            // The isShowing check keeps repeated taps from showing the confirmation twice.
            if (dialog.exitConfirmDialog != null && !dialog.exitConfirmDialog.isShowing()) {
                dialog.exitConfirmDialog.show();
            }
        }
    }
}
