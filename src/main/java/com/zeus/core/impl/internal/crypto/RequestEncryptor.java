package com.zeus.core.impl.internal.crypto;

import com.zeus.log.api.LogUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求加密（可逆，服务端解密）：AES/CBC/PKCS5Padding, key=KEY, iv=IV (UTF-8 bytes),
 * 明文UTF-8, 密文输出为小写十六进制（URL安全）
 */
public class RequestEncryptor {
    private static final String TAG = "com.zeus.core.impl.internal.crypto.RequestEncryptor";
    public static final String KEY = "zeus_request_key";
    public static final String IV = "zeus_request_iv0";

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher;
    }

    public static String encrypt(String data) {
        if (data == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.e(TAG, "[encrypt error] ", e);
            return "";
        }
    }

    public static String calcChecksum(String data) {
        return encrypt(data);
    }

    public static String decrypt(String hex) {
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), "UTF-8");
        } catch (Exception e) {
            LogUtils.e(TAG, "[decrypt error] ", e);
            return "";
        }
    }
}
