/*
 * Handles a tap on the redeem dialog's button. It reads the entered code and shows a prompt when
 * the code is empty. Otherwise it starts one redemption through CdKeyUseManager, and the dialog's
 * isRedeeming flag guards against starting more.
 */
package com.zeus.cdkey.impl.redeem;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zeus.cdkey.impl.internal.CdKeyUseManager;
import com.zeus.log.api.LogUtils;

class RedeemClickListener implements View.OnClickListener {

    final RedeemDialog host;

    RedeemClickListener(RedeemDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        String cdKey = host.cdKeyInput.getText().toString();
        if (TextUtils.isEmpty(cdKey)) {
            Toast.makeText(v.getContext(), "请输入兑换码", Toast.LENGTH_LONG).show();
        } else {
            LogUtils.d(RedeemDialog.TAG, "[input cd key] " + cdKey);
            // While isRedeeming stays set, further taps only log the code and start no second
            // request.
            if (!host.isRedeeming) {
                host.isRedeeming = true;
                CdKeyUseManager.useCdKey(
                        cdKey,
                        null,
                        new RedeemCallback(this));
            }
        }
    }
}
