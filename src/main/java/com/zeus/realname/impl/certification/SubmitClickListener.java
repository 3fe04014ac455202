package com.zeus.realname.impl.certification;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.log.api.LogUtils;

class SubmitClickListener implements View.OnClickListener {

    final RealNameDialog dialog;
    final CheckBox agreeBox;

    SubmitClickListener(RealNameDialog dialog, CheckBox agreeBox) {
        this.dialog = dialog;
        this.agreeBox = agreeBox;
    }

    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance().trackCustomEvent("real_name_certification_btn_click");
        if (!agreeBox.isChecked()) {
            Toast.makeText(dialog.mContext, "请您仔细阅读《用户协议》和《隐私政策》，并勾选，表示您已同意协议内容。", Toast.LENGTH_LONG).show();
            return;
        }
        String trueName = dialog.nameInput.getText().toString();
        String idCard = dialog.idInput.getText().toString();
        if (TextUtils.isEmpty(trueName)) {
            Toast.makeText(v.getContext(), "请输入真实姓名", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            Toast.makeText(v.getContext(), "请输入身份证号", Toast.LENGTH_LONG).show();
            return;
        }
        int age = RealNameUtils.getAgeByIdCard(idCard);
        if (age < 0) {
            Toast.makeText(v.getContext(), "您的身份信息校验不通过，请重新填写", Toast.LENGTH_LONG).show();
            return;
        }
        LogUtils.d(RealNameDialog.TAG, "[age] " + age);
        if (!NetworkUtils.isNetworkAvailable(dialog.mContext)) {
            ToastUtils.showToast("网络异常，请检查网络连接");
            return;
        }

        dialog.mandatory = true;
        // 满足条件时跳过实名请求，直接回调结果
        if (ZeusSDK.getInstance().isNeedPackage() && !LoginManager.isAuth()) {
            dialog.dismiss();
            dialog.wordFilter = null;
            if (dialog.listener != null) {
                dialog.listener.onSuccess(trueName, idCard, age);
            }
            return;
        }
        dialog.loadingDialog.show();
        RealNameManager.requestCertification(trueName, idCard, new VerifyCallback(this, trueName, idCard));
    }
}
