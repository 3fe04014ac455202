package com.zeus.core.impl.paramdialog;

import android.content.Context;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.errordetail.ErrorDetailsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试工具：显示SDK配置参数
 */
public class ParamsDialog extends ErrorDetailsDialog {

    public ParamsDialog(Context context) {
        super(context, buildParams(context), "SDK参数");
    }

    private static List<String> buildParams(Context context) {
        ZeusSDK sdk = ZeusSDK.getInstance();
        List<String> params = new ArrayList<>();
        params.add("packageName=" + context.getPackageName());
        params.add("appKey=" + sdk.getAppKey());
        params.add("channel=" + sdk.getChannelName());
        params.add("channelTag=" + sdk.getChannelNameTag());
        params.add("channelId=" + SdkConfig.getChannelId());
        params.add("payPlatform=" + sdk.getPayPlatform());
        params.add("host=" + SdkConfig.getHost());
        params.add("testEnv=" + SdkConfig.isTestEnv());
        params.add("debug=" + SdkConfig.isDebugMode());
        params.add("sdkVersion=" + sdk.getSdkVersionName());
        params.add("appVersion=" + sdk.getAppVersionName() + "(" + sdk.getAppVersionCode() + ")");
        return params;
    }
}
