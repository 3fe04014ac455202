package com.zeus.cash.api.entity;

/**
 * 提现参数, amount单位为分
 */
public class CashOutInfo {
    private String cpBizNo;
    private int amount;
    private int cashOutType;
    private String extra;

    public String getCpBizNo() {
        return cpBizNo;
    }

    public void setCpBizNo(String cpBizNo) {
        this.cpBizNo = cpBizNo;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCashOutType() {
        return cashOutType;
    }

    public void setCashOutType(int cashOutType) {
        this.cashOutType = cashOutType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
