package com.zeus.realname.impl.certification;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

import org.json.JSONObject;

final class RealNameRequestCallback implements RequestCallback {

    final String idCard;
    final Callback callback;

    RealNameRequestCallback(String idCard, Callback callback) {
        this.idCard = idCard;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(RealNameManager.TAG, "[realNameCertification request onSuccess] data=" + data);
        // 更新PI、PLAT
        try {
            JSONObject json = new JSONObject(data);
            String pi = json.optString("pi");
            String plat = json.optString("plat");
            ZeusCache.getInstance().saveString("real_name_certification_pi", pi);
            ZeusCache.getInstance().saveString("real_name_certification_plat", plat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 缓存AI
        ZeusCache.getInstance().saveString("real_name_certification_ai", RealNameManager.ai);
        RealNameManager.saveCertified(true);
        int age = RealNameUtils.getAgeByIdCard(idCard);
        RealNameManager.saveAge(age);
        // 上报事件
        AnalyticsManager.getInstance().trackCustomEvent("real_name_certification_request_success");
        // 回调
        ZeusSDK.getInstance().runOnMainThread(new SuccessNotifier(this, age));
    }

    @Override
    public void onFailed(int code, String msg) {
        AnalyticsManager.getInstance().trackCustomEvent("real_name_certification_request_failed");
        LogUtils.e(RealNameManager.TAG, "[realNameCertification request onFailed] code=" + code + ",msg=" + msg);
        // 回调
        ZeusSDK.getInstance().runOnMainThread(new FailureNotifier(this, code, msg));
    }
}
