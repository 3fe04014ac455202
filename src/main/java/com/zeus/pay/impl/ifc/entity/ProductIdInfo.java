/*
 * Plain holder that pairs a product id with an sdk-specific product id under an sdk name. It has a
 * getter and a setter for each field and a toString that prints all three. No field is checked, so
 * any of them may be null.
 */
package com.zeus.pay.impl.ifc.entity;

public class ProductIdInfo {
    private String sdkName;
    private String productId;
    private String sdkProductId;

    public String getProductId() {
        return productId;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSdkProductId() {
        return sdkProductId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public void setSdkProductId(String sdkProductId) {
        this.sdkProductId = sdkProductId;
    }

    @Override
    public String toString() {
        return "ProductIdInfo{" +
                "sdkName='" + sdkName + '\'' +
                ", productId='" + productId + '\'' +
                ", sdkProductId='" + sdkProductId + '\'' +
                '}';
    }
}
