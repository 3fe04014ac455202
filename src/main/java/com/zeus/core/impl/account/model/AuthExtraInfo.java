/*
 * Holds the extra profile fields nested in a login response and converts them to and from fastjson
 * objects; instances come only from fromJson, because the constructor is private.
 */
package com.zeus.core.impl.account.model;

import com.alibaba.fastjson.JSONObject;

public class AuthExtraInfo {
    private Long appUserId;
    private String sdkUserId;
    private String headImgUrl;
    private String extension;

    private AuthExtraInfo() {
    }

    public static AuthExtraInfo fromJson(JSONObject json) {
        AuthExtraInfo info = new AuthExtraInfo();
        // getLongValue yields 0 when the key is absent, so appUserId is never null after parsing,
        // even though the field is a boxed Long.
        info.appUserId = json.getLongValue("appUserId");
        info.sdkUserId = json.getString("sdkUserId");
        info.headImgUrl = json.getString("headImgUrl");
        info.extension = json.getString("extension");
        return info;
    }

    public Long getAppUserId() {
        return appUserId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        json.put("appUserId", appUserId);
        json.put("sdkUserId", sdkUserId);
        json.put("headImgUrl", headImgUrl);
        // extension has no getter, so toJson and toString are the only ways its value leaves the
        // object.
        json.put("extension", extension);
        return json.toString();
    }

    @Override
    public String toString() {
        return "AuthExtraInfo{" +
                "appUserId=" + appUserId +
                ", sdkUserId='" + sdkUserId + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }

}
