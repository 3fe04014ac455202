package com.zeus.core.impl.internal.storage;

import java.security.MessageDigest;

/**
 * 密码编码：MD5小写十六进制
 */
public class PasswordEncoder {

    public static String encode(String password) {
        if (password == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
