/*
 * Plain Serializable record of one receiving contact. It holds the province, city and area, each
 * as a numeric id plus a display name, a detail line, a combined address, a phone, an id and a
 * default flag. Every field has a plain getter and setter. Only isDefault adds logic, turning the
 * int flag into a boolean.
 */
package com.drataren.xunhao.model.entity.shoppingcart;

import java.io.Serializable;

public class Receiver implements Serializable{
    private String allAddress;
    /**
     * Each numeric id sits beside its display name; nothing here checks that an id and its name
     * agree.
     */
    private int areaID;
    private String areaName;
    private int cityID;
    private String cityName;
    private String detailAddress;
    /**
     * An empty or null id makes Balance.ReceivingModel.getReceiver treat the whole Receiver as
     * absent.
     */
    private String id;
    /**
     * This is kept as an int; getIsDefault returns it raw, while isDefault() interprets it.
     */
    private int isDefault;
    private String phone;
    private int provinceID;
    private String provinceName;
    /**
     * This plain string field shares the class's name. Its getter getReceiver returns this String,
     * whereas ReceivingModel.getReceiver returns a Receiver object.
     */
    private String receiver;

    public String getAllAddress() {
        return allAddress;
    }

    public int getAreaID() {
        return areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * Only the exact value 1 counts: 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean isDefault() {
        return isDefault == 1;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setAllAddress(String allAddress) {
        this.allAddress = allAddress;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
