/*
 * Parses a cached JSON location record into country, province, city, code and timestamp. It
 * returns null instead of throwing when the text is empty or cannot be read. Only the code has a
 * getter, and CityCodeManager uses it.
 */
package com.zeus.core.impl.location;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class CityInfo {

    private String country;
    private String province;
    private String city;
    private String code;
    private long occurTime;

    public static CityInfo parse(String cityInfo) {
        if (!TextUtils.isEmpty(cityInfo)) {
            try {
                CityInfo city = new CityInfo();
                JSONObject json = JSON.parseObject(cityInfo);
                city.setCountry(json.getString("country"));
                city.setProvince(json.getString("province"));
                city.setCity(json.getString("city"));
                city.setCode(json.getString("code"));
                // getLong gives null when occurTime is absent, and unboxing that into the long
                // setter throws, so the catch turns such a record into a null result.
                city.setOccurTime(json.getLong("occurTime"));
                return city;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public void setOccurTime(long occurTime) {
        this.occurTime = occurTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
