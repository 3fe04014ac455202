package com.zeus.core.impl.utils;

public class NumberUtils {

    /**
     * 整数（可带符号，long范围内）
     */
    public static boolean isNumber(String str) {
        if (str == null || !str.matches("[+-]?\\d+")) {
            return false;
        }
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isFloat(String str) {
        return str != null && str.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)");
    }

    public static boolean isBoolean(String str) {
        return "true".equalsIgnoreCase(str) || "false".equalsIgnoreCase(str);
    }
}
