package com.zeus.analytics.impl.ifc.entity;

public class AdEvent {

    private String adEvent;
    private String adType;
    private String adPlat;
    private String adPosId;
    private String adScene;
    private String adSourcePlat;
    private String adSourcePosId;
    private String adExtraPosId;
    private String adSdkVersion;
    private String msg;
    private String currency;
    private float ecpm;
    private double revenue;

    public String getAdEvent() {
        return adEvent;
    }

    public void setAdEvent(String adEvent) {
        this.adEvent = adEvent;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdPlat() {
        return adPlat;
    }

    public void setAdPlat(String adPlat) {
        this.adPlat = adPlat;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public String getAdSourcePlat() {
        return adSourcePlat;
    }

    public void setAdSourcePlat(String adSourcePlat) {
        this.adSourcePlat = adSourcePlat;
    }

    public String getAdSourcePosId() {
        return adSourcePosId;
    }

    public void setAdSourcePosId(String adSourcePosId) {
        this.adSourcePosId = adSourcePosId;
    }

    public String getAdExtraPosId() {
        return adExtraPosId;
    }

    public void setAdExtraPosId(String adExtraPosId) {
        this.adExtraPosId = adExtraPosId;
    }

    public String getAdSdkVersion() {
        return adSdkVersion;
    }

    public void setAdSdkVersion(String adSdkVersion) {
        this.adSdkVersion = adSdkVersion;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public float getEcpm() {
        return ecpm;
    }

    public void setEcpm(float ecpm) {
        this.ecpm = ecpm;
    }

    public double getRevenue() {
        return revenue;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    @Override
    public String toString() {
        return "{" + "adEvent=" + adEvent + ", " + "adType=" + adType + ", " + "adPlat=" + adPlat + ", " + "adPosId=" + adPosId + ", " + "adScene=" + adScene + ", " + "adSourcePlat=" + adSourcePlat + ", " + "adSourcePosId=" + adSourcePosId + ", " + "adExtraPosId=" + adExtraPosId + ", " + "adSdkVersion=" + adSdkVersion + ", " + "msg=" + msg + ", " + "currency=" + currency + ", " + "ecpm=" + ecpm + ", " + "revenue=" + revenue + "}";
    }
}
