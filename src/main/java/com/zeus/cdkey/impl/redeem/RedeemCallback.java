package com.zeus.cdkey.impl.redeem;

import android.widget.Toast;

import com.zeus.cdkey.api.OnUseCdKeyListener;

/**
 * 兑换结果: 重置兑换状态, 提示并转发给外部回调
 */
class RedeemCallback implements OnUseCdKeyListener {

    final RedeemClickListener clickListener;

    RedeemCallback(RedeemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String msg) {
        RedeemDialog host = clickListener.host;
        host.isRedeeming = false;
        Toast.makeText(host.getContext(), "兑换成功", Toast.LENGTH_LONG).show();
        host.dismiss();
        if (host.listener != null) {
            host.listener.onSuccess(msg);
        }
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        RedeemDialog host = clickListener.host;
        host.isRedeeming = false;
        Toast.makeText(host.getContext(), "兑换失败: " + errMsg, Toast.LENGTH_LONG).show();
        if (host.listener != null) {
            host.listener.onFailed(errCode, errMsg);
        }
    }
}
