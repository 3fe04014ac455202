package com.zeus.core.impl.user;

public enum UserType {
    WHITELIST("白名单用户"),
    BLACKLIST("黑名单用户"),
    NORMAL("普通用户");

    private final String desc;

    UserType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
