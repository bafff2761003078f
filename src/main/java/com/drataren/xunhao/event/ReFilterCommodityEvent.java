/*
 * Carries commodity search filters: a price range, keyword, brand id and type id. Each can be
 * changed through its setter after construction, before the event is read.
 */
package com.drataren.xunhao.event;

/**
 * 选择商品检索参数
 */

public class ReFilterCommodityEvent {
    /**
     * The constructor always overwrites these initial values, so a null keyword or id passed in
     * stays null rather than falling back to the empty string, and the 0 price defaults never
     * survive construction.
     */
    private double mPriceStart = 0D;
    private double mPriceEnd = 0D;
    private String mKeyword = "";
    private String mBrandId = "";
    private String mTypeId = "";

    public ReFilterCommodityEvent(double priceStart, double priceEnd, String keyword, String brandId, String typeId) {
        mPriceStart = priceStart;
        mPriceEnd = priceEnd;
        mKeyword = keyword;
        mBrandId = brandId;
        mTypeId = typeId;
    }

    public String getBrandId() {
        return mBrandId;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public double getPriceEnd() {
        return mPriceEnd;
    }

    public double getPriceStart() {
        return mPriceStart;
    }

    public String getTypeId() {
        return mTypeId;
    }

    public void setBrandId(String brandId) {
        this.mBrandId = brandId;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public void setPriceEnd(double priceEnd) {
        this.mPriceEnd = priceEnd;
    }

    public void setPriceStart(double priceStart) {
        this.mPriceStart = priceStart;
    }

    public void setTypeId(String typeId) {
        this.mTypeId = typeId;
    }
}
