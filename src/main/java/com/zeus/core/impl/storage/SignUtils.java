/*
 * Builds and checks request signatures. buildSignContent turns a parameter map into a key-sorted
 * key=value string joined by "&". generateSign hashes that string plus the private key from
 * SdkConfig into lowercase hex MD5. verifySignature checks a Base64 RSA signature against a Base64
 * X.509 public key.
 */
package com.zeus.core.impl.storage;

import android.text.TextUtils;

import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.utils.Base64Utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description ：签名认证的工具类
 */
public class SignUtils {

    /**
     * 拼装接口签名内容
     */
    public static String buildSignContent(Map<String, String> requestParams) {
        StringBuffer result = new StringBuffer();

        List<String> keys = new ArrayList<String>(requestParams.keySet());
        //进行排序
        Collections.sort(keys);

        String value = null;

        //拼装签名信息
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            value = requestParams.get(key);
            // Keys whose value is null or empty are left out of the content.
            if (!TextUtils.isEmpty(value)) {
                if (i != 0) {
                    result.append("&");
                }
                result.append(key).append("=").append(value);
            }
        }
        return result.toString();
    }

    /**
     * 下单签名：MD5十六进制(buildSignContent(除sign外的参数) + "&key=" + 游戏私钥)
     */
    public static String generateSign(Map<String, String> params) {
        // Works on a copy so the caller's map keeps its sign entry.
        Map<String, String> signParams = new HashMap<String, String>(params);
        signParams.remove("sign");
        String key = SdkConfig.getPrivateKey();
        // A null key is treated as empty; for example params {a=1, b=2, sign=x} with key K hash
        // the string "a=1&b=2&key=K".
        String content = buildSignContent(signParams) + "&key=" + (key == null ? "" : key);
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"))) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, giving a
                // 32-character result.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as a missing MD5 provider or charset, gives null instead of a
            // signature.
            return null;
        }
    }

    public static boolean verifySignature(String content, String signature, String key) {
        // Uses UTF-8 for the content and SHA1WithRSA as the algorithm.
        return verifySignature(content, signature, key, "UTF-8", "SHA1WithRSA");
    }

    /**
     * 验证签名
     * content 原始报文
     * signature 签名后的报文
     * key 公钥
     */
    public static boolean verifySignature(String content, String signature, String key, String charset, String algorithm) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The key text is Base64 of an X.509-encoded RSA public key; the signature below is
            // Base64 as well.
            byte[] encodedKey = Base64Utils.decode(key);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signatureChecker = Signature.getInstance(algorithm);
            signatureChecker.initVerify(pubKey);
            signatureChecker.update(content.getBytes(charset));
            return signatureChecker.verify(Base64Utils.decode(signature));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | SignatureException
                | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A signature that does not match and any of the caught exceptions both end as false.
        return false;
    }

}
