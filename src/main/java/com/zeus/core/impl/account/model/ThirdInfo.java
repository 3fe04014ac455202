package com.zeus.core.impl.account.model;

public class ThirdInfo {

    private String thirdId;
    private String nickName;

    public ThirdInfo(String thirdId, String nickName) {
        this.thirdId = thirdId;
        this.nickName = nickName;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getNickName() {
        return nickName;
    }
}
