/*
 * Receives the result of the request started by CityCodeManager.refreshCityCode and saves the code
 * both in ZeusCache and in the manager's static field.
 */
package com.zeus.core.impl.location;

import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

final class CityCodeCallback implements RequestCallback {

    @Override
    public void onSuccess(String cityCode) {
        LogUtils.d(CityCodeManager.TAG, "[get city code success] " + cityCode);
        ZeusCache.getInstance().saveString("core_location_city_code", cityCode);
        CityCodeManager.cityCode = cityCode;
    }

    @Override
    public void onFailed(int code, String error) {
    }


}
