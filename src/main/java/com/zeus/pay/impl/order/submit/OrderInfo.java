/*
 * Result of a successful order submission: the order id that was sent and the server's response
 * string. getExtension reads the response; orderId appears only in toString.
 */
package com.zeus.pay.impl.order.submit;

public class OrderInfo {
    private String orderId;
    private String extension;

    public OrderInfo(String orderId, String extension) {
        this.orderId = orderId;
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String toString() {
        return "OrderInfo{" +
                "orderId='" + orderId + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }
}
