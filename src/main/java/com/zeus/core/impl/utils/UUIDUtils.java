package com.zeus.core.impl.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.impl.storage.PrefsUtils;

import java.util.UUID;

public class UUIDUtils {
    private static String uuid;

    /**
     * 设备唯一标识，首次生成后持久保存
     */
    public static synchronized String getUUID(Context context) {
        if (TextUtils.isEmpty(uuid)) {
            uuid = PrefsUtils.getPref(context, "zeus_device_uuid");
            if (TextUtils.isEmpty(uuid)) {
                uuid = randomUUID();
                PrefsUtils.putPref(context, "zeus_device_uuid", uuid);
            }
        }
        return uuid;
    }

    public static String randomUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
