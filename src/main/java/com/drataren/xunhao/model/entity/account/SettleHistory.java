package com.drataren.xunhao.model.entity.account;

/**
 * One settlement record with month, amount, balance time and state, all kept as text that callers
 * format or parse themselves.
 */
public class SettleHistory {

    private String month;
    private String money;
    private String balanceTime;
    private String state;

    public String getMonth() {
        return month;
    }

    public String getMoney() {
        return money;
    }

    public String getBalanceTime() {
        return balanceTime;
    }

    public String getState() {
        return state;
    }
}
