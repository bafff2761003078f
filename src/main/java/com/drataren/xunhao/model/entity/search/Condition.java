/*
 * Holds two lists that Gson fills from the JSON keys "type" and "brand". The getters and setters
 * pass the lists through unchanged, and toString prints both.
 */
package com.drataren.xunhao.model.entity.search;

import com.google.gson.annotations.SerializedName;
import com.drataren.xunhao.model.entity.home.Brand;

import java.util.List;

public class Condition {

    /**
     * Neither list is initialised here, so each stays null when the response lacks its key.
     */
    @SerializedName("type")
    private List<Type> mTypes;

    @SerializedName("brand")
    private List<Brand> mBrands;

    public List<Brand> getBrands() {
        return mBrands;
    }

    public List<Type> getTypes() {
        return mTypes;
    }

    public void setBrands(List<Brand> brands) {
        this.mBrands = brands;
    }

    public void setTypes(List<Type> types) {
        this.mTypes = types;
    }

    @Override
    public String toString() {
        return "Condition{" +
                "mTypes=" + mTypes +
                ", mBrands=" + mBrands +
                '}';
    }
}
