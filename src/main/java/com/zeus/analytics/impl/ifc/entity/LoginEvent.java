package com.zeus.analytics.impl.ifc.entity;

public class LoginEvent {

    private String event;
    private String userId;
    private String detail;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "{" + "event=" + event + ", " + "userId=" + userId + ", " + "detail=" + detail + "}";
    }
}
