package com.zeus.account.api.entity;

import java.io.Serializable;

public class AccountInfo implements Serializable {

    private String accountId;
    private String name;
    private String token;
    private boolean realName;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isRealName() {
        return realName;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    @Override
    public String toString() {
        return "AccountInfo{accountId='" + accountId + "', name='" + name + "', realName=" + realName + '}';
    }
}
