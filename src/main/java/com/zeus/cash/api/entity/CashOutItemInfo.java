package com.zeus.cash.api.entity;

import java.io.Serializable;

/**
 * 提现UI中的一个提现档位, amount单位为分
 */
public class CashOutItemInfo implements Serializable {
    private String id;
    private int amount;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
