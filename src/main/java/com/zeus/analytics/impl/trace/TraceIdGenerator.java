/*
 * Produces one trace id per instance and reuses it on later calls. The first call joins the SDK
 * app key, channel id, AID, local time to the second and a random UUID. It hashes that text with
 * MD5 into 32 lowercase hex characters, and a random UUID is the fallback.
 */
package com.zeus.analytics.impl.trace;

import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.UUIDUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * TraceId 生成器
 */
public class TraceIdGenerator implements TraceIdProvider {

    /**
     * Returns null instead of throwing if hashing or UTF-8 encoding fails; getTraceId relies on
     * that null to pick its fallback.
     */
    private static String md5(String inputString) {
        String result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            md5.reset();
            md5.update(inputString.getBytes("UTF-8"));
            result = toHex(md5.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Masking with 0xFF reads each signed byte as 0 to 255, and one-digit results get a leading
     * zero so each byte takes two characters. For example, byte -1 gives "ff" and byte 10 gives
     * "0a".
     */
    private static String toHex(byte[] data) {
        final StringBuilder resultBuilder = new StringBuilder();
        int len = data.length;
        for (int i = 0; i < len; i++) {
            String hex = Integer.toHexString(data[i] & 0xFF);
            if (hex.length() == 1) resultBuilder.append("0");
            resultBuilder.append(hex);
        }
        return resultBuilder.toString().toLowerCase();
    }

    private String traceId;

    @Override
    public synchronized String getTraceId() {
        // The method is synchronized, so concurrent first calls build only one id; every later
        // call returns the cached value.
        if (TextUtils.isEmpty(traceId)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            StringBuilder sb = new StringBuilder();
            sb.append("traceId")
                    .append(ZeusSDK.getInstance().getAppKey())
                    .append(ZeusSDK.getInstance().getChannelId())
                    .append(ZeusSDK.getInstance().getAID())
                    .append(dateFormat.format(new Date()))
                    .append(UUIDUtils.randomUUID());
            traceId = md5(sb.toString());
        }
        // Reached when md5 returned null; a random UUID then becomes the id.
        if (TextUtils.isEmpty(traceId)) {
            traceId = UUIDUtils.randomUUID();
        }
        return traceId.toLowerCase();
    }
}
