package com.zeus.core.impl.utils;

import android.content.Intent;
import android.net.Uri;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

public class ZeusUtils {

    public static void openURL(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZeusSDK.getInstance().getContext().startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("com.zeus.core.impl.utils.ZeusUtils", "[openURL] " + url, e);
        }
    }
}
