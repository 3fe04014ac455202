package com.zeus.pay.api.entity;

/**
 * 游戏支付参数
 */
public class PayParams {

    public enum UNIT {
        RMB_YUAN, RMB_FEN
    }

    private String productId;
    private String productName;
    private String productDesc;
    private String orderId;
    private String developerPayload;
    private String payScene;
    private String productCategory;
    private int price;
    private UNIT unit;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getPayScene() {
        return payScene;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public UNIT getUnit() {
        return unit;
    }

    public void setUnit(UNIT unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "PayParams{productId='" + productId + "', productName='" + productName + "', productDesc='" + productDesc
                + "', orderId='" + orderId + "', developerPayload='" + developerPayload + "', payScene='" + payScene
                + "', productCategory='" + productCategory + "', price=" + price + ", unit=" + unit + "}";
    }
}
