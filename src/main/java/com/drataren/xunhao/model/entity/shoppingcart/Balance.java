/*
 * Carries three money amounts, which Gson maps from cTotalMoney, expressMoney and totalMoney,
 * together with a list of ShoppingCart items and a ReceivingModel. The constructor gives a fresh
 * instance a non-null ReceivingModel and an empty list, so callers can read both before any setter
 * runs. The inner ReceivingModel pairs an address string with a Receiver. When the receiver is
 * read, ReceivingModel drops a Receiver that has no id.
 */
package com.drataren.xunhao.model.entity.shoppingcart;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drataren.xunhao.ShoppingCart;

import java.util.ArrayList;
import java.util.List;

public class Balance {
    @SerializedName("cTotalMoney") private double commodityMoney;
    @SerializedName("expressMoney") private double expressMoney;
    /**
     * totalMoney is stored as sent; nothing here computes it from the other two amounts.
     */
    @SerializedName("totalMoney") private double totalMoney;
    private List<ShoppingCart> commodityData;
    private ReceivingModel receivingMode;

    public Balance() {
        receivingMode = new ReceivingModel();
        commodityData = new ArrayList<>();
    }

    public List<ShoppingCart> getCommodityData() {
        return commodityData;
    }

    public double getCommodityMoney() {
        return commodityMoney;
    }

    public double getExpressMoney() {
        return expressMoney;
    }

    public ReceivingModel getReceivingMode() {
        return receivingMode;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setCommodityData(List<ShoppingCart> commodityData) {
        this.commodityData = commodityData;
    }

    public void setCommodityMoney(double commodityMoney) {
        this.commodityMoney = commodityMoney;
    }

    public void setExpressMoney(double expressMoney) {
        this.expressMoney = expressMoney;
    }

    public void setReceivingMode(ReceivingModel receivingMode) {
        this.receivingMode = receivingMode;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Inner (non-static) class whose fields use the JSON keys "1" for the receiver and "2" for the
     * address.
     */
    public class ReceivingModel {
        @SerializedName("2") private String address;
        @SerializedName("1") private Receiver receiver;

        public String getAddress() {
            return address;
        }

        public Receiver getReceiver() {
            // 没有id的收货人视为空
            if (receiver != null && TextUtils.isEmpty(receiver.getId())) {
                receiver = null;
            }

            return receiver;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setReceiver(Receiver receiver) {
            this.receiver = receiver;
        }
    }
}
