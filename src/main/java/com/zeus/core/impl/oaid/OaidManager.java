/*
 * Supplies the device OAID. It reads the id from ZeusCache when a valid one was saved; otherwise
 * it starts MdidSdkHelper, whose OaidListener callback fills the shared static field and the
 * cache. init does nothing while the manager is disabled or the privacy policy has not been
 * accepted, so setEnabled and that consent must come first. setOaid lets a caller supply an id,
 * which is kept only when none is set yet.
 */
package com.zeus.core.impl.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

public class OaidManager {

    /**
     * Shared with OaidListener, which writes it from the SDK callback.
     */
    static String oaid;

    private static boolean enabled = true;
    /**
     * Set before InitSdk is called and never cleared, so InitSdk runs at most once per process,
     * even when it fails or no id arrives.
     */
    private static boolean initiating;
    static final String TAG = "com.zeus.core.impl.a.c.a.a.b";

    public static void init(Context context) {
        if (!enabled) {
            LogUtils.w(TAG, "[MdidSdk init failed] isOpen=false");
            return;
        }

        if (!ZeusSDK.getInstance().isAgreePrivacyPolicy()) {
            LogUtils.w(TAG, "[MdidSdk init failed] PrivacyPolicy is false");
            return;
        }

        if (TextUtils.isEmpty(oaid)) {
            String cacheOaid = ZeusCache.getInstance().getString("zeus_oaid");
            LogUtils.d(TAG, "[MdidSdk init] get cache's oaid=" + cacheOaid);
            if (isValidOaid(cacheOaid)) {
                oaid = cacheOaid;
            } else {
                // Repeat calls stop here; if an id comes at all, it arrives through OaidListener.
                if (initiating) {
                    return;
                }

                try {
                    initiating = true;
                    int result = MdidSdkHelper.InitSdk(context, true, new OaidListener());
                    LogUtils.d(TAG, "[MdidSdk init result] " + result);
                    // The result codes are only logged; none of them changes oaid or initiating.
                    if (result == 1008614) {
                        LogUtils.w(TAG, "[MdidSdk init] result delay.");
                    } else if (result == 1008611) {
                        LogUtils.w(TAG, "[MdidSdk init failed] manufacturer don't support.");
                    } else if (result == 1008612) {
                        LogUtils.w(TAG, "[MdidSdk init failed] device don't support.");
                    } else if (result == 1008613) {
                        LogUtils.w(TAG, "[MdidSdk init failed] load supplierconfig.json file error.");
                    } else if (result == 1008615) {
                        LogUtils.w(TAG, "[MdidSdk init failed] call error.");
                    }
                } catch (NoClassDefFoundError e) {
                    LogUtils.w(TAG, "[MdidSdk init failed] Couldn't find msa sdk:" + e.getMessage());
                } catch (Exception e) {
                    LogUtils.w(TAG, "[MdidSdk init exception] " + e.getMessage());
                } catch (Throwable e) {
                    LogUtils.w(TAG, "[MdidSdk init error] " + e.getMessage());
                }
            }
        }
    }

    public static void setEnabled(boolean enabled) {
        OaidManager.enabled = enabled;
    }

    /**
     * May return null until the cache or the SDK callback supplies a valid id.
     */
    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String oaid) {
        if (isValidOaid(oaid)) {
            // The first valid id wins, and later calls with a different id are ignored.
            if (TextUtils.isEmpty(OaidManager.oaid)) {
                OaidManager.oaid = oaid;
                ZeusCache.getInstance().saveString("zeus_oaid", OaidManager.oaid);
            }
        }
    }

    // Rejects empty and all-zero ids, and ids made of one repeated character.
    static boolean isValidOaid(String oaid) {
        if (TextUtils.isEmpty(oaid)) {
            return false;
        } else {
            if (oaid.equalsIgnoreCase("00000000000000000000000000000000")) {
                return false;
            } else if (oaid.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                return false;
            } else {
                // Separators and spaces are removed before comparing, so "ab-ab" becomes "abab"
                // and passes, while "7-7 7" becomes "777" and fails; a one-character id also fails
                // because the loop never runs.
                oaid = oaid.replace("-", "").replace("_", "").replace(" ", "").trim();
                char startChar = oaid.charAt(0);
                boolean isValid = false;
                for (int i = 1; i < oaid.length(); i++) {
                    if (startChar != oaid.charAt(i)) {
                        isValid = true;
                        break;
                    }
                }
                return isValid;
            }
        }
    }
}
