/*
 * Wraps a private copy of a string-to-string map and reads typed values out of it. Every typed
 * getter goes through getString and falls back to false or 0 when the key is absent, the value is
 * empty, or the NumberUtils check rejects it.
 */
package com.zeus.core.impl.channel;

import android.text.TextUtils;

import com.zeus.core.impl.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于Map的参数封装工具类
 */
public class ParamMap {
    private Map<String, String> values;

    /**
     * A null map gives an empty ParamMap, so every lookup then returns null, false or 0. Later
     * changes to the caller's map are not seen here.
     */
    ParamMap(Map<String, String> values) {
        this.values = new HashMap<String, String>();
        if (values != null) {
            for (String key : values.keySet()) {
                this.values.put(key, values.get(key));
            }
        }
    }

    public boolean hasKey(String key) {
        return values.containsKey(key);
    }

    public boolean getBoolean(String key) {
        String v = getString(key);
        // Boolean.parseBoolean is true only for "true" in any letter case, so "TRUE" gives true
        // while "1" gives false.
        return (!TextUtils.isEmpty(v)) && NumberUtils.isBoolean(v) && Boolean.parseBoolean(v);
    }

    public byte getByte(String key) {
        String v = getString(key);
        if (TextUtils.isEmpty(v) || !NumberUtils.isNumber(v)) {
            return 0;
        }
        return Byte.parseByte(v);
    }

    public double getDouble(String key) {
        String v = getString(key);
        return (!TextUtils.isEmpty(v) && NumberUtils.isFloat(v)) ? Double.parseDouble(v) : 0;
    }

    public float getFloat(String key) {
        String v = getString(key);
        return (!TextUtils.isEmpty(v) && NumberUtils.isFloat(v)) ? Float.parseFloat(v) : 0;
    }

    public int getInt(String key) {
        String v = getString(key);
        try {
            return !TextUtils.isEmpty(v) && NumberUtils.isNumber(v) ? Integer.parseInt(v) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getLong(String key) {
        String v = getString(key);
        return !TextUtils.isEmpty(v) && NumberUtils.isNumber(v) ? Long.parseLong(v) : 0;
    }

    public short getShort(String key) {
        String v = getString(key);
        if (TextUtils.isEmpty(v) || !NumberUtils.isNumber(v)) {
            return 0;
        }
        return Short.parseShort(v);
    }

    public String getString(String key) {
        // Returns null both for a missing key and for a key stored with a null value.
        return values.containsKey(key) ? values.get(key) : null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (String key : values.keySet()) {
            // Writes one "key=value" line per entry, in HashMap iteration order, which is not
            // fixed.
            builder.append(key).append("=").append(values.get(key)).append("\n");
        }
        return builder.toString();
    }
}
