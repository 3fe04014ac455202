package com.zeus.core.impl.internal.download.model;

/**
 * 账号的本地实名记录
 */
public class AccountInfoModel {

    private String accountId;
    private boolean certified;
    private String idCard;
    private String name;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public boolean isCertified() {
        return certified;
    }

    public void setCertified(boolean certified) {
        this.certified = certified;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AccountInfoModel{accountId='" + accountId + "', certified=" + certified + ", name='" + name + "'}";
    }
}
