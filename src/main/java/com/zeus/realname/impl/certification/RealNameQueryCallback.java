package com.zeus.realname.impl.certification;

import android.text.TextUtils;

import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询实名认证结果数据回调
 */
final class RealNameQueryCallback implements RequestCallback {

    final OnRealNameCertificationListener listener;

    RealNameQueryCallback(OnRealNameCertificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(RealNameManager.TAG, "[realNameCertificationResultQuery request onSuccess] data=" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                String pi = json.getString("pi");
                String birthday = json.getString("birthday");
                if (!TextUtils.isEmpty(pi) && !TextUtils.isEmpty(birthday)) {
                    int age = RealNameUtils.getAgeByBirthday(birthday);
                    if (age > 0) {
                        ZeusCache.getInstance().saveString("real_name_certification_ai", RealNameManager.ai);
                        ZeusCache.getInstance().saveString("real_name_certification_pi", pi);
                        RealNameManager.saveCertified(true);
                        RealNameManager.saveAge(age);
                        RealNameManager.saveBirthday(birthday);
                        if (listener != null) {
                            listener.onCertificationSuccess(age);
                        }
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onCertificationFailed(-1);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(RealNameManager.TAG, "[realNameCertificationResultQuery request onFailed] code=" + code + ",msg=" + msg);
        if (listener != null) {
            listener.onCertificationFailed(-1);
        }
    }
}
