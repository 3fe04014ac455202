package com.zeus.user.api.gift.entity;

public class GiftBagInfo {

    private String receiveNo;
    private String name;
    private String content;

    public String getReceiveNo() {
        return receiveNo;
    }

    public void setReceiveNo(String receiveNo) {
        this.receiveNo = receiveNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "GiftBagInfo{receiveNo='" + receiveNo + "', name='" + name + "', content='" + content + "'}";
    }
}
