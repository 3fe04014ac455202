/*
 * Computes the running app's signing-certificate SHA-1 fingerprint as uppercase hex pairs joined
 * by colons, and caches the first non-empty result in a static field so later calls skip the
 * package lookup.
 */
package com.miui.zeus.mimo.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;

@SuppressLint({"PackageManagerGetSignatures"})
public final class AppSignatureUtils {
    // An empty value means nothing has been computed yet or no usable signature was found, so a
    // failed lookup is tried again on the next call.
    public static String cachedSignature = "";
    public static final String DIGEST_ALGORITHM = "SHA1";

    // Returns "" when the context or its package name is null. A lookup exception is swallowed,
    // which leaves signatures null and resets the cache to "".
    public static String getAppSignature(Context context) {
        Signature[] signatures = null;
        if (context != null) {
            String pn = context.getPackageName();
            if (pn != null) {
                if (!TextUtils.isEmpty(cachedSignature)) {
                    return cachedSignature;
                }
                try {
                    signatures = context.getPackageManager().getPackageInfo(pn, PackageManager.GET_SIGNATURES).signatures;
                } catch (Exception e) {
                }
                if (signatures != null && signatures.length > 0) {
                    // Only the first signature with a non-empty digest is kept. If every digest is
                    // empty, the cache stays unchanged.
                    for (Signature signature : signatures) {
                        String sig = computeSignatureDigest(signature, DIGEST_ALGORITHM);
                        if (!TextUtils.isEmpty(sig)) {
                            cachedSignature = sig;
                            break;
                        }
                    }
                } else {
                    cachedSignature = "";
                }
                return cachedSignature;
            }
        }
        return "";
    }

    public static String computeSignatureDigest(Signature sig, String hashAlgorithm) {
        if (sig == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance(hashAlgorithm).digest(sig.toByteArray());
            StringBuilder buf = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 and OR-ing 256 forces three hex digits, so one-digit bytes get
                // padded: byte 0x0A gives 0x10A, then "10a", then "0a", then "0A". An unknown
                // algorithm name throws, and the method returns "".
                buf.append(Integer.toHexString((b & 255) | 256).substring(1, 3).toUpperCase()).append(":");
            }
            return buf.substring(0, buf.length() - 1);
        } catch (Exception e) {
            return "";
        }
    }
}
