/*
 * Extends Order with the fields of an order's detail view: address, receiver and phone, a money
 * breakdown, invoice, payment and receiving mode, and express information. Its money fields are
 * strings as sent, so the ...Str getters only prepend ￥. Order.getMoneyStr, by contrast, formats a
 * double through StringUtil. Gson fills the inherited fields too, and stateText from the parent
 * behaves as it does in Order.
 */
package com.drataren.xunhao.model.entity.order;

import com.google.gson.annotations.SerializedName;
import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.cloud.R;

public class OrderDetail extends Order {

    private String allAddress;

    /**
     * The key cTotalMoney fills the commodity subtotal as text, kept apart from the inherited
     * double money.
     */
    @SerializedName("cTotalMoney")
    private String commodityMoney;

    private String createTime;

    private String expressInfos;

    @SerializedName("expressMoney")
    private String expressMoney;

    private String invoiceContent;

    private int invoiceType;

    /**
     * Read from the key cMoreNums and taken as sent; nothing here checks it against the inherited
     * count or the list size.
     */
    @SerializedName("cMoreNums")
    private int moreNums;

    private String payMode;

    private String phone;

    private String receiver;

    /**
     * receivingMode holds text and receivingModeSign an int beside it. The two are set separately,
     * so nothing keeps them consistent.
     */
    private String receivingMode;
    private int receivingModeSign;

    public String getAllAddress() {
        return allAddress;
    }

    public String getCommodityMoney() {
        return commodityMoney;
    }

    /**
     * Prepends ￥ with no number formatting, so the value shows exactly as sent; for example,
     * "12.5" becomes "￥12.5".
     */
    public String getCommodityMoneyStr() {
        return '￥' + commodityMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpressInfos() {
        return expressInfos;
    }

    public String getExpressMoney() {
        return expressMoney;
    }

    public String getExpressMoneyStr() {
        return '￥' + expressMoney;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    /**
     * Maps invoiceType 1 and 2 to resource strings through the application context. Any other
     * value, including 0 when the key is absent, returns an empty string.
     */
    public String getInvoiceTypeStr() {
        String s = "";
        switch (invoiceType) {
            case 1:
                s = MyApplication.getAppContext().getString(R.string.not_development_ticket);
                break;
            case 2:
                s = MyApplication.getAppContext().getString(R.string.electronic_invoice);
                break;
        }
        return s;

    }

    public int getMoreNums() {
        return moreNums;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPhone() {
        return phone;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceivingMode() {
        return receivingMode;
    }

    public int getReceivingModeSign() {
        return receivingModeSign;
    }

    public void setAllAddress(String allAddress) {
        this.allAddress = allAddress;
    }

    public void setCommodityMoney(String commodityMoney) {
        this.commodityMoney = commodityMoney;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpressInfos(String expressInfos) {
        this.expressInfos = expressInfos;
    }

    public void setExpressMoney(String expressMoney) {
        this.expressMoney = expressMoney;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setMoreNums(int moreNums) {
        this.moreNums = moreNums;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceivingMode(String receivingMode) {
        this.receivingMode = receivingMode;
    }

    public void setReceivingModeSign(int receivingModeSign) {
        this.receivingModeSign = receivingModeSign;
    }
}
