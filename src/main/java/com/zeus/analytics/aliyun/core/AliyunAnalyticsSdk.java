package com.zeus.analytics.aliyun.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.analytics.impl.ifc.entity.AnalyticsParams;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.callback.HttpClient2;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AliyunAnalyticsSdk {

    private static final String TAG = AliyunAnalyticsSdk.class.getName();

    private static String sProject;
    private static String sSource;

    public static void init(Context context, AnalyticsParams params) {
        sProject = params.getString("project");
        sSource = context.getPackageName();
    }

    public static void event(Map<String, String> log, String logStore) {
        if (log != null) {
            event(Collections.singletonList(log), logStore);
        }
    }

    public static void event(List<Map<String, String>> logs, final String logStore) {
        if (sSource == null || logs == null || logs.isEmpty()) {
            return;
        }
        String url = HttpClient2.getUrl("zeus_analytics_log_upload");
        if (TextUtils.isEmpty(url)) {
            LogUtils.w(TAG, "[aliyun log upload] url is null.");
            return;
        }
        JSONObject body = new JSONObject();
        body.put("project", sProject != null ? sProject : "");
        body.put("logstore", logStore);
        body.put("source", sSource);
        body.put("logs", new ArrayList<>(logs));
        HttpClient2.post(url, JSON.toJSONString(body), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(TAG, "[aliyun log upload success] " + logStore);
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.w(TAG, "[aliyun log upload failed] " + logStore + ",code=" + code + ",msg=" + msg);
            }
        });
    }
}
