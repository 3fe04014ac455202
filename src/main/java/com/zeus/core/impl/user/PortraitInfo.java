package com.zeus.core.impl.user;

import com.alibaba.fastjson.JSONObject;

/**
 * 用户画像信息
 */
public class PortraitInfo {

    private boolean whitelist;
    private boolean blacklist;

    public static PortraitInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        PortraitInfo info = new PortraitInfo();
        info.whitelist = json.getBooleanValue("whitelist");
        info.blacklist = json.getBooleanValue("blacklist");
        return info;
    }

    public boolean isWhitelist() {
        return whitelist;
    }

    public boolean isBlacklist() {
        return blacklist;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        json.put("whitelist", whitelist);
        json.put("blacklist", blacklist);
        return json.toString();
    }

    @Override
    public String toString() {
        return "PortraitInfo{whitelist=" + whitelist + ", blacklist=" + blacklist + '}';
    }
}
