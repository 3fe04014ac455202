package com.zeus.realname.impl.certification;

import android.view.View;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.utils.ToastUtils;

class VerifyCallback implements Callback<Integer> {

    final SubmitClickListener outer;
    final String name;
    final String idCard;

    VerifyCallback(SubmitClickListener outer, String name, String idCard) {
        this.outer = outer;
        this.name = name;
        this.idCard = idCard;
    }

    @Override
    public void onSuccess(Integer age) {
        outer.dialog.loadingDialog.dismiss();
        outer.dialog.dismiss();
        outer.dialog.wordFilter = null;
        if (outer.dialog.listener != null) {
            outer.dialog.listener.onSuccess(name, idCard, age);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        outer.dialog.loadingDialog.dismiss();
        if (code == -1) {
            outer.dialog.tipsView.setVisibility(View.VISIBLE);
            outer.dialog.enterButton.setEnabled(false);
        } else {
            ToastUtils.showToast("实名认证失败：" + msg);
        }
    }
}
