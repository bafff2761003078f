/*
 * Carries one commodity's detail record as read from JSON: price, sales, stock and collection
 * flags, image URLs and text, plus a province, city and area location given both as IDs and names.
 * Every accessor passes its field straight through except getPriceWith￥, which builds display text
 * from price. Three fields take their JSON keys from @SerializedName, bigImg, middleImg and
 * smallImg, while the rest use Gson's default field-name keys. Implementing Serializable lets a
 * whole instance be passed by Java serialization.
 */
package com.drataren.xunhao.model.entity.commodity;

import com.google.gson.annotations.SerializedName;
import com.drataren.xunhao.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class CommodityDetail implements Serializable {

    /**
     * IN_STOCK and OUT_OF_STOCK name the two values of the int flag isStock. The flag itself stays
     * the raw int from JSON, so any other number passes through the getter unchanged.
     */
    public static final int IN_STOCK = 1;

    public static final int OUT_OF_STOCK = 0;

    /**
     * COLLECTED and UNCOLLECTED play the same part for isCollection, which is likewise kept as an
     * int rather than a boolean.
     */
    public static final int COLLECTED = 1;

    public static final int UNCOLLECTED = 0;

    /**
     * The location comes in three levels, province, city and area, each stored as an int ID beside
     * a display name. ID and name are set separately, so nothing here keeps them in step.
     */
    private int areaID;

    private String areaName;

    /**
     * Large images arrive as a list under the JSON key bigImg, while the small image under
     * smallImg is a single URL string, not a list.
     */
    @SerializedName("bigImg")
    private ArrayList<String> bigImgUrls;

    private int cityID;

    private String cityName;

    private String description;

    private String descriptionUrl;

    private String expressMoneyTips;

    private String id;

    private int isCollection;

    private int isStock;

    private String linkUrl;

    @SerializedName("middleImg")
    @Deprecated
    private ArrayList<String> middleImgUrls;

    /**
     * Kept as a double; display text goes through getPriceWith￥ rather than plain string
     * conversion.
     */
    private double price;

    private int provinceID;

    private String provinceName;

    private int sales;

    @SerializedName("smallImg")
    private String smallImgUrl;

    private String title;

    private String unit;

    public int getAreaID() {
        return areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public ArrayList<String> getBigImgUrls() {
        return bigImgUrls;
    }

    public int getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public String getExpressMoneyTips() {
        return expressMoneyTips;
    }

    public String getId() {
        return id;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public int getIsStock() {
        return isStock;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public ArrayList<String> getMiddleImgUrls() {
        return middleImgUrls;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Prepends the char ￥ to StringUtil.double2Price(price). Because the right operand is a
     * String, + concatenates here instead of adding char codes.
     */
    public String getPriceWith￥() {
        return '￥' + StringUtil.double2Price(price);
    }

    public int getProvinceID() {
        return provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getSales() {
        return sales;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBigImgUrls(ArrayList<String> bigImgUrls) {
        this.bigImgUrls = bigImgUrls;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    public void setExpressMoneyTips(String expressMoneyTips) {
        this.expressMoneyTips = expressMoneyTips;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setIsStock(int isStock) {
        this.isStock = isStock;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMiddleImgUrls(ArrayList<String> middleImgUrls) {
        this.middleImgUrls = middleImgUrls;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Prints the fields for logging. String values are wrapped in single quotes, lists print
     * through ArrayList.toString, and a null field concatenates as the text null.
     */
    @Override
    public String toString() {
        return "CommodityDetail{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", bigImgUrls=" + bigImgUrls +
                ", middleImgUrls=" + middleImgUrls +
                ", smallImgUrl='" + smallImgUrl + '\'' +
                ", price=" + price +
                ", sales=" + sales +
                ", provinceID=" + provinceID +
                ", cityID=" + cityID +
                ", areaID=" + areaID +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", areaName='" + areaName + '\'' +
                ", isStock=" + isStock +
                ", unit='" + unit + '\'' +
                ", description='" + description + '\'' +
                ", isCollection=" + isCollection +
                ", descriptionUrl='" + descriptionUrl + '\'' +
                ", expressMoneyTips='" + expressMoneyTips + '\'' +
                '}';
    }
}
