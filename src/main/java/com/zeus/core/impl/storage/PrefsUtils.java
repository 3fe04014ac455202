/*
 * Reads and writes string values in the private "simple_pref" SharedPreferences file. Both methods
 * do nothing when the context is null or the key is empty. In that case getPref returns null,
 * while a key that was never stored returns "".
 */
package com.zeus.core.impl.storage;

import android.content.Context;
import android.text.TextUtils;

/**
 * 本地存储工具类
 */
public class PrefsUtils {
    public static String getPref(Context context, String key) {
        if (context != null) {
            if (!TextUtils.isEmpty(key)) {
                return context.getSharedPreferences("simple_pref", Context.MODE_PRIVATE).getString(key, "");
            }
        }
        return null;
    }

    public static void putPref(Context context, String key, String value) {
        if (context != null) {
            if (!TextUtils.isEmpty(key)) {
                // apply updates the in-memory value at once and writes it to disk in the
                // background.
                context.getSharedPreferences("simple_pref", Context.MODE_PRIVATE).edit().putString(key, value).apply();
            }
        }
    }
}
