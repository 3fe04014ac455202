package com.zeus.core.impl.base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zeus.indulgence.impl.limit.IndulgenceController;
import com.zeus.indulgence.impl.limit.IndulgenceInfo;
import com.zeus.log.api.LogUtils;
import com.zeus.policy.impl.privacy.PrivacyPolicyManager;
import com.zeus.realname.impl.certification.RealNameManager;

/**
 * 承载SDK弹窗的透明Activity，DIALOG_TYPE：102隐私政策，103防沉迷充值限制，104实名认证，107防沉迷时间限制
 */
public class ZeusDialogActivity extends Activity {

    private static final String TAG = ZeusDialogActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("DIALOG_TYPE", 0);
        LogUtils.d(TAG, "[dialog type] " + type);
        switch (type) {
            case 102:
                PrivacyPolicyManager.showPrivacyPolicyDialog(this, new PrivacyPolicyManager.PrivacyPolicyEndCallback() {
                    @Override
                    public void OnPrivacyPolicyEnd() {
                        finish();
                    }
                });
                break;
            case 103:
                IndulgenceInfo info = getIntent().getParcelableExtra("INDULGENCE_INFO");
                IndulgenceController.showPayDialog(this, info, new IndulgenceController.OnIndulgenceEndListener() {
                    @Override
                    public void OnIndulgenceEnd() {
                        finish();
                    }
                });
                break;
            case 107:
                IndulgenceController.showTimeDialog(this, new IndulgenceController.OnIndulgenceEndListener() {
                    @Override
                    public void OnIndulgenceEnd() {
                        finish();
                    }
                });
                break;
            case 104:
                RealNameManager.showDialog(this, new RealNameManager.CertificationEndListener() {
                    @Override
                    public void onCertificationEnd() {
                        finish();
                    }
                });
                break;
            default:
                finish();
                break;
        }
    }
}
