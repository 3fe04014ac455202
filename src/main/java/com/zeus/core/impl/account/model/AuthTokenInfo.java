/*
 * Parses an access/refresh token pair and yields an instance only when both tokens are present and
 * non-empty; in every other case fromJson returns null, so callers can treat null as having no
 * usable tokens.
 */
package com.zeus.core.impl.account.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class AuthTokenInfo {

    /**
     * There are no setters and these fields are set only in fromJson, so a non-null instance
     * always carries both tokens.
     */
    private String accessToken;
    private String refreshToken;

    public static AuthTokenInfo fromJson(JSONObject json) {
        // Null input, an empty accessToken or an empty refreshToken all end in null; for example,
        // {"accessToken":"a"} returns null.
        if (json != null) {
            String accessToken = json.getString("accessToken");
            String refreshToken = json.getString("refreshToken");
            if (!TextUtils.isEmpty(accessToken)) {
                if (!TextUtils.isEmpty(refreshToken)) {
                    AuthTokenInfo info = new AuthTokenInfo();
                    info.accessToken = json.getString("accessToken");
                    info.refreshToken = json.getString("refreshToken");
                    return info;
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String toString() {
        return "AuthTokenInfo{" +
                "accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                '}';
    }
}
