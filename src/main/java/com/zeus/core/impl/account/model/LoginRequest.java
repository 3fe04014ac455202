/*
 * Builds the payload of a login call. The constructor fixes the LoginType, setters fill in the
 * device, app and channel fields, and toJson writes them out, adding thirdId, nickName and
 * extension only for THIRD logins. fromJson reads the same keys back and builds a ThirdInfo for
 * THIRD requests.
 */
package com.zeus.core.impl.account.model;

import com.alibaba.fastjson.JSONObject;

public class LoginRequest {

    private String appKey;
    private String deviceId;
    private String thirdPlat;
    private String userName;
    private LoginType type;
    /**
     * toJson sends this value but fromJson does not read it, so a parsed request has a null
     * appSign until setAppSign is called.
     */
    private String appSign;
    private String thirdExtension;
    private int channelId;
    private ThirdInfo thirdInfo;

    public LoginRequest(LoginType type) {
        this.type = type;
    }

    public static LoginRequest fromJson(JSONObject json) {
        // valueOf needs the exact constant name, so a null or unknown "type" throws before any
        // field is read.
        LoginType type = LoginType.valueOf(json.getString("type"));
        LoginRequest info = new LoginRequest(type);
        info.deviceId = json.getString("deviceId");
        info.userName = json.getString("userName");
        info.thirdPlat = json.getString("thirdPlat");
        if (type == LoginType.THIRD) {
            String thirdId = json.getString("thirdId");
            String nickName = json.getString("nickName");
            info.thirdInfo = new ThirdInfo(thirdId, nickName);
            // For the other types the third-party keys are ignored even when present, leaving
            // thirdInfo and thirdExtension null.
            info.thirdExtension = json.getString("extension");
        }
        info.appKey = json.getString("appKey");
        // getIntValue gives 0 when channelId is absent.
        info.channelId = json.getIntValue("channelId");
        return info;
    }

    public LoginType getType() {
        return type;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setThirdInfo(ThirdInfo thirdInfo) {
        this.thirdInfo = thirdInfo;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public String getThirdPlat() {
        return thirdPlat;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("deviceId", deviceId);
        json.put("userName", userName);
        json.put("thirdPlat", thirdPlat);
        // A THIRD request must have thirdInfo set, through setThirdInfo or fromJson, before toJson
        // runs, because its getters are called here.
        if (type == LoginType.THIRD) {
            json.put("thirdId", thirdInfo.getThirdId());
            json.put("nickName", thirdInfo.getNickName());
            json.put("extension", thirdExtension);
        }
        json.put("appSign", appSign);
        json.put("appKey", appKey);
        json.put("channelId", channelId);
        return json.toString();
    }

    public void setThirdExtension(String thirdExtension) {
        this.thirdExtension = thirdExtension;
    }

    public void setThirdPlat(String thirdPlat) {
        this.thirdPlat = thirdPlat;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
