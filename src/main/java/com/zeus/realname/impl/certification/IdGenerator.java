package com.zeus.realname.impl.certification;

import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.DeviceUtils;
import com.zeus.core.impl.utils.UUIDUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 生成AI（长度32位）及会话id
 */
public class IdGenerator {

    private static String aiId;
    private static String sessionId;

    /**
     * 自定义生成账号ai
     *
     * @return
     */
    public static synchronized String generateAiId() {
        if (TextUtils.isEmpty(aiId)) {
            StringBuilder sb = new StringBuilder();
            sb.append("AiId").append(DeviceUtils.getDeviceId(ZeusSDK.getInstance().getContext()));
            aiId = md5(sb.toString());
        }
        if (TextUtils.isEmpty(aiId)) {
            aiId = UUIDUtils.randomUUID();
        }
        int length = aiId.length();
        if (length > 32) {
            aiId = aiId.substring(0, 32);
        } else if (length < 32) {
            int fillLength = 32 - length;
            char[] numbs = new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',};
            StringBuilder stringBuilder = new StringBuilder(aiId);
            Random random = new Random();
            for (int i = 0; i < fillLength; i++) {
                stringBuilder.append(numbs[random.nextInt(numbs.length)]);
            }
            aiId = stringBuilder.toString();
        }
        return aiId.toLowerCase();
    }

    private static String md5(String string) {
        String result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            md5.reset();
            md5.update(string.getBytes("UTF-8"));
            result = toHex(md5.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String s = Integer.toHexString(0xFF & bytes[i]);
            if (s.length() == 1) {
                hex.append("0");
            }
            hex.append(s);
        }
        return hex.toString().toLowerCase();
    }

    /**
     * 自定义生成会话id
     *
     * @return
     */
    public static synchronized String generateSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

            StringBuilder sb = new StringBuilder();
            sb.append("SessionId")
                    .append(ZeusSDK.getInstance().getAppKey())
                    .append(ZeusSDK.getInstance().getChannelId())
                    .append(ZeusSDK.getInstance().getAID())
                    .append(simpleDateFormat.format(new Date()))
                    .append(UUIDUtils.randomUUID());
            sessionId = md5(sb.toString());
        }
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUIDUtils.randomUUID();
        }

        return sessionId.toLowerCase();
    }

}
