/*
 * Keeps the city code in a static field that is filled lazily. getCityCode tries a cached CityInfo
 * first and then a separately cached code. refreshCityCode asks the server, and CityCodeCallback
 * stores the answer. setCityCode overrides the value after a format check.
 */
package com.zeus.core.impl.location;

import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.NumberUtils;
import com.zeus.log.api.LogUtils;

public class CityCodeManager {

    static final String TAG = "com.zeus.core.impl.a.c.b.b";
    static String cityCode;
    private static CityInfo cityInfo;

    public static String getCityCode() {
        // The lookup runs only while the field is empty; once it is set, later changes to the
        // cache are not seen.
        if (TextUtils.isEmpty(cityCode)) {
            CityInfo info = loadCachedCityInfo();
            String code = null;
            if (info != null) {
                code = info.getCode();
            }
            if (TextUtils.isEmpty(code)) {
                code = ZeusCache.getInstance().getString("core_location_city_code");
            }
            if (!TextUtils.isEmpty(code)) {
                cityCode = code;
            }
        }

        return cityCode;
    }

    public static void setCityCode(String code) {
        LogUtils.d(TAG, "[current city code] " + code);
        // For example, "1101" passes the length check, while "110" is rejected and the old code is
        // kept.
        if (!TextUtils.isEmpty(code) && code.length() >= 4 && NumberUtils.isNumber(code)) {
            cityCode = code;
        }
    }

    public static void refreshCityCode() {
        if (NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext())) {
            requestCityCode();
        }
    }

    private static void requestCityCode() {
        ZeusApi.loadCityCode(new CityCodeCallback());
    }

    private static CityInfo loadCachedCityInfo() {
        // A parsed CityInfo is kept for the rest of the process; if the cache is empty or cannot
        // be parsed, the field stays null and the cache is read again on the next call.
        if (cityInfo == null) {
            String info = ZeusCache.getInstance().getString("core_location_info");
            if (!TextUtils.isEmpty(info)) {
                cityInfo = CityInfo.parse(info);
            }
        }
        return cityInfo;
    }
}
