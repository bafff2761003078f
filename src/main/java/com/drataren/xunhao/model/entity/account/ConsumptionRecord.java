/*
 * One entry of a consumption record list, mapped by Gson. The @SerializedName annotations tie the
 * JSON keys username, createTime, purMoney and commission to the Java fields userName, time,
 * consumptionMoney and pushMoney. Every value is kept as a String, so no number or date parsing
 * happens in this class.
 */
package com.drataren.xunhao.model.entity.account;

import com.google.gson.annotations.SerializedName;

/**
 * 我的消费记录
 */

public class ConsumptionRecord {
    /**
     * Java field names can be renamed freely because Gson matches on the annotation value; if an
     * annotation value is edited and no longer matches the server key, that field stays null after
     * parsing.
     */
    @SerializedName("username")
    private String userName;
    @SerializedName("createTime")
    private String time;
    @SerializedName("purMoney")
    private String consumptionMoney;
    @SerializedName("commission")
    private String pushMoney;

    public String getConsumptionMoney() {
        return consumptionMoney;
    }

    public String getPushMoney() {
        return pushMoney;
    }

    public String getTime() {
        return time;
    }

    public String getUserName() {
        return userName;
    }

    public void setConsumptionMoney(String consumptionMoney) {
        this.consumptionMoney = consumptionMoney;
    }

    public void setPushMoney(String pushMoney) {
        this.pushMoney = pushMoney;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Labels use the Java field names, not the JSON keys, so logged text will not match the
        // raw response keys.
        return "ConsumptionRecord{" +
                "userName='" + userName + '\'' +
                ", time='" + time + '\'' +
                ", consumptionMoney='" + consumptionMoney + '\'' +
                ", pushMoney='" + pushMoney + '\'' +
                '}';
    }
}
