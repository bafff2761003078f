/*
 * Models one order parsed from JSON: its commodities, item-type count, creation date, total money
 * and numeric state. It turns money and state into display strings, and setState keeps stateText
 * in step by calling getStateStr. Gson fills fields directly rather than through setters, so after
 * parsing, stateText holds whatever the JSON sent.
 */
package com.drataren.xunhao.model.entity.order;

import com.google.gson.annotations.SerializedName;
import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.util.StringUtil;

import java.util.List;

public class Order {

    /**
     * The key cList fills the list and cTypeNums fills count, so count is sent by the server and
     * is not derived from the list size.
     */
    @SerializedName("cList")
    private List<Commodity> commodities;

    @SerializedName("cTypeNums")
    private int count;

    private String createDate;

    private double money;

    private String orderID;

    private int state;

    private String stateText;

    public List<Commodity> getCommodities() {
        return commodities;
    }

    public int getCount() {
        return count;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getMoney() {
        return money;
    }

    public String getMoneyStr() {
        return '￥' + StringUtil.double2Price(money);
    }

    public String getOrderID() {
        return orderID;
    }

    public int getState() {
        return state;
    }

    /**
     * Maps states 1 to 5 to resource strings through MyApplication's context; for example, state 3
     * yields R.string.order_state_not_receiving. Any other state, including the default 0, falls
     * through the switch and returns the empty string.
     */
    public String getStateStr() {
        String s = "";
        // 1 待付款, 2 待发货, 3 待收货, 4 已完成, 5 已取消
        switch (state) {
            case 1:
                s = MyApplication.getAppContext().getString(R.string.order_state_not_pay);
                break;
            case 2:
                s = MyApplication.getAppContext().getString(R.string.order_state_not_deliver);
                break;
            case 3:
                s = MyApplication.getAppContext().getString(R.string.order_state_not_receiving);
                break;
            case 4:
                s = MyApplication.getAppContext().getString(R.string.order_state_complete);
                break;
            case 5:
                s = MyApplication.getAppContext().getString(R.string.order_state_cancel);
                break;
        }
        return s;
    }

    public String getStateText() {
        return stateText;
    }

    public void setCommodities(List<Commodity> commodities) {
        this.commodities = commodities;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    /**
     * Recomputes stateText right after storing state. A later setStateText call overrides that
     * text, while an earlier one is overwritten.
     */
    public void setState(int state) {
        this.state = state;
        this.stateText = getStateStr();
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }
}
