/*
 * Plain mutable holder for four string search parameters, sign, keyword, brandID and typeID, each
 * set and read on its own, with null allowed. Unlike Banner it has no @SerializedName annotations
 * and does not implement Serializable. brandID and typeID are strings here, not numbers.
 */
package com.drataren.xunhao.model.entity.home;

public class BannerSearchCondition {

    private String sign;

    private String keyword;

    private String brandID;

    private String typeID;

    public String getBrandID() {
        return brandID;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSign() {
        return sign;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    @Override
    public String toString() {
        return "BannerSearchCondition{" +
                "sign='" + sign + '\'' +
                ", keyword='" + keyword + '\'' +
                ", brandID='" + brandID + '\'' +
                ", typeID='" + typeID + '\'' +
                '}';
    }
}
