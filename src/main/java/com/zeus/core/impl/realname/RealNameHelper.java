package com.zeus.core.impl.realname;

import android.app.Activity;

import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.indulgence.impl.limit.IndulgenceController;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.impl.certification.RealNameManager;

/**
 * 登录后的实名检查: 未实名且需要时调起SDK实名认证, 结束后恢复防沉迷
 */
public class RealNameHelper {
    private static final String TAG = "com.zeus.core.impl.realname.RealNameHelper";

    public static void checkCertification(Activity activity) {
        boolean skip = ZeusStorageManager.getInstance().getBoolean("real_name_certification_skip");
        LogUtils.d(TAG, "[check certification] certified=" + RealNameManager.isCertified() + ",skip=" + skip);
        if (!RealNameManager.isCertified() && !RealNameManager.isBypassCertification() && !skip) {
            RealNameManager.startCertification(new OnRealNameCertificationListener() {
                @Override
                public void onCertificationSuccess(int age) {
                    IndulgenceController.resumeIndulgence();
                }

                @Override
                public void onCertificationFailed(int code) {
                    IndulgenceController.resumeIndulgence();
                }
            }, false);
        } else {
            IndulgenceController.resumeIndulgence();
        }
    }
}
