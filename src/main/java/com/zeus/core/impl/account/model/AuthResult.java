/*
 * Models the user returned by an authentication call. fromJson fills every field from the response
 * and turns a nested extendInfo object into an AuthExtraInfo. toJson writes the same keys back, so
 * the result can be stored as a string and parsed again. Only phone and the two tokens have
 * setters, which lets a caller update them on a parsed result before it is saved.
 */
package com.zeus.core.impl.account.model;

import com.alibaba.fastjson.JSONObject;

public class AuthResult {

    private Long userId;
    private String userName;
    private String phone;
    private String email;
    private String nickName;
    private String token;
    private String refreshToken;
    private AuthExtraInfo extendInfo;

    private AuthResult() {
    }

    public static AuthResult fromJson(JSONObject json) {
        AuthResult info = new AuthResult();
        // A missing userId becomes 0 from getLongValue rather than null.
        info.userId = json.getLongValue("userId");
        // The JSON key is "name", not "userName"; toJson writes the same key, so both directions
        // match.
        info.userName = json.getString("name");
        info.phone = json.getString("phone");
        info.email = json.getString("email");
        info.nickName = json.getString("nickName");
        info.token = json.getString("token");
        info.refreshToken = json.getString("refreshToken");
        JSONObject extendService = json.getJSONObject("extendInfo");
        // Without a nested object, extendInfo stays null and toJson then leaves the key out.
        if (extendService != null) {
            info.extendInfo = AuthExtraInfo.fromJson(extendService);
        }
        return info;
    }

    public AuthExtraInfo getExtendInfo() {
        return extendInfo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getPhone() {
        return phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        json.put("name", userName);
        json.put("phone", phone);
        json.put("email", email);
        json.put("nickName", nickName);
        json.put("token", token);
        json.put("refreshToken", refreshToken);
        if (extendInfo != null) {
            // extendInfo is stored as a JSON string rather than a nested object, so the output
            // holds an escaped string under this key.
            json.put("extendInfo", extendInfo.toJson());
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return "AuthResult{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", nickName='" + nickName + '\'' +
                ", token='" + token + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", extendInfo=" + extendInfo +
                '}';
    }

}
