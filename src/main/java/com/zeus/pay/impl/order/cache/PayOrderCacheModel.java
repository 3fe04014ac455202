/*
 * Models one cached pay order. Its fields are set one by one, then toContentValues turns them into
 * a ContentValues keyed by column name. rowId stays on the model but is not written out.
 * purchaseState starts at 1 and timestamp at 0 until they are set.
 */
package com.zeus.pay.impl.order.cache;

import android.content.ContentValues;

/**
 * 缓存支付订单的数据模型
 */
public class PayOrderCacheModel {
    /**
     * Row id of the stored record. It is read back through getRowId and printed as id by toString,
     * but toContentValues never puts it.
     */
    private int rowId;

    private String payScene;
    //商品分类
    private String productCategory;
    //请求订单id
    private String gameOrderId;
    //zeus订单id
    private String zeusOrderId;
    //支付渠道的订单id
    private String channelOrderId;
    //商品id
    private String productId;
    //商品名称
    private String productName;
    //商品描述
    private String productDesc;
    //订单扩展字段
    private String developerPayload;
    //商品价格
    private int price;
    //商品的购买状态
    private int purchaseState = 1;
    //商品的购买时间戳
    private long timestamp;

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    /**
     * No range check: whatever integer is given replaces the default of 1 unchanged.
     */
    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public int getRowId() {
        return rowId;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    public String getPayScene() {
        return payScene;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public int getPrice() {
        return price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setZeusOrderId(String zeusOrderId) {
        this.zeusOrderId = zeusOrderId;
    }

    public String getProductName() {
        return productName;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    /**
     * Adds one entry per field except rowId. Each key is the column name for that field, spelled
     * exactly as given here, including the mixed-case zeus_Order_Id and channel_Order_Id; price
     * and purchase state go in as integers.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("pay_scene", payScene);
        values.put("product_category", productCategory);
        values.put("game_order_id", gameOrderId);
        values.put("zeus_Order_Id", zeusOrderId);
        values.put("channel_Order_Id", channelOrderId);
        values.put("product_id", productId);
        values.put("product_name", productName);
        values.put("product_desc", productDesc);
        values.put("developer_payload", developerPayload);
        values.put("price", price);
        values.put("purchase_state", purchaseState);
        // A timestamp of 0 counts as unset, so the current time is used instead. That time is also
        // written back to the field, so a later getTimestamp or a second call returns the same
        // value, not a new time.
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }

    /**
     * Prints rowId under the label id.
     */
    @Override
    public String toString() {
        return "PayOrderCacheModel{" +
                "id=" + rowId +
                ", payScene='" + payScene + '\'' +
                ", productCategory='" + productCategory + '\'' +
                ", gameOrderId='" + gameOrderId + '\'' +
                ", zeusOrderId='" + zeusOrderId + '\'' +
                ", channelOrderId='" + channelOrderId + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", developerPayload='" + developerPayload + '\'' +
                ", price=" + price +
                ", purchaseState=" + purchaseState +
                ", timestamp=" + timestamp +
                '}';
    }
}
