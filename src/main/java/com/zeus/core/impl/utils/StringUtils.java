package com.zeus.core.impl.utils;

public class StringUtils {

    /**
     * 仅由字母、数字、下划线组成
     */
    public static boolean isNormalStr(String str) {
        return str != null && str.matches("[A-Za-z0-9_]+");
    }
}
