/*
 * Bundles three lists from one JSON response, under the keys banner, brand and day. The getters
 * return the stored lists themselves, so changes a caller makes show in the wrapper. A key absent
 * from the JSON leaves its list null rather than empty, so callers need a null check before
 * iterating.
 */
package com.drataren.xunhao.model.entity.home;

import com.google.gson.annotations.SerializedName;
import com.drataren.xunhao.model.entity.Commodity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description:首页的轮播图，品牌，一日特价三方面的数据
 */

public class HomeTopDataWrapper implements Serializable {

    /**
     * 轮播图Banner
     */
    @SerializedName("banner")
    private ArrayList<Banner> mBanners;

    /**
     * 品牌列表
     */
    @SerializedName("brand")
    private ArrayList<Brand> mBrands;

    /**
     * 一日特价商品列表
     */
    @SerializedName("day")
    private ArrayList<Commodity> mDayPromotionalCommodities;

    public ArrayList<Banner> getBanners() {

        return mBanners;
    }

    public ArrayList<Brand> getBrands() {

        return mBrands;
    }

    public ArrayList<Commodity> getDayPromotionalCommodities() {

        return mDayPromotionalCommodities;
    }

    public void setBanners(ArrayList<Banner> mBanners) {

        this.mBanners = mBanners;
    }

    public void setBrands(ArrayList<Brand> mBrands) {

        this.mBrands = mBrands;
    }

    public void setDayPromotionalCommodities(ArrayList<Commodity> mDayPromotionalCommodities) {

        this.mDayPromotionalCommodities = mDayPromotionalCommodities;
    }

    /**
     * Prints each list through ArrayList.toString, which calls toString on every element, so each
     * Banner's own toString appears in the output.
     */
    @Override
    public String toString() {

        return "HomeTopDataWrapper{" +
                "mBanners=" + mBanners +
                ", mBrands=" + mBrands +
                ", mDayPromotionalCommodities=" + mDayPromotionalCommodities +
                '}';
    }
}
