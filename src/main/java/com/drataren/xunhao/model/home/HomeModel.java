/*
 * Sends home-screen requests through HttpUtil.post, each to a fixed URL with its form fields
 * wrapped in NetParams. Parsing and result delivery are left to the given ParsedCallback. The two
 * instance methods implement IHomeModel and take an optional sid. The three static methods need no
 * instance and send no sid at all.
 */
package com.drataren.xunhao.model.home;

import android.support.annotation.Nullable;

import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.home.Banner;
import com.drataren.xunhao.model.entity.home.HomeMenu;
import com.drataren.xunhao.model.entity.home.HomeTopDataWrapper;
import com.drataren.xunhao.model.home.interf.IHomeModel;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.NetParams;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

public class HomeModel implements IHomeModel {

    @Override
    public void fetchTopList(@Nullable String sid, ParsedCallback<HomeTopDataWrapper> callback) {
        // sid may be null, as @Nullable allows; it is still wrapped in NetParams, and how a null
        // value goes out is left to HttpUtil.
        HttpUtil.post("https://api.shop.example/1/home.html", callback, new NetParams("sid", sid));
    }

    @Override
    public void fetchMemberSpecialSupplyList(int toPage, @Nullable String sid, ParsedCallback<PagingList<Commodity>> callback) {
        // The page number is sent as decimal text, so toPage 2 goes out as "2".
        HttpUtil.post("https://api.shop.example/1/home/memberData.html", callback, new NetParams("page", String.valueOf(toPage)), new NetParams("sid", sid));
    }

    public static void getHomeBannerData(ParsedCallback<List<Banner>> callback) {
        HttpUtil.post("https://api.shop.example/1/home/getBanner.html", callback);
    }

    /**
     * Unlike fetchMemberSpecialSupplyList, this paged listing sends typeID instead of sid.
     */
    public static void getHomeTypeData(String typeID, int page, ParsedCallback<PagingList<Commodity>> callback) {
        HttpUtil.post("https://api.shop.example/1/home/getDataListByTypeID.html", callback, new NetParams("page", String.valueOf(page)), new NetParams("typeID", typeID));
    }

    public static void getHomeTypeList(ParsedCallback<List<HomeMenu>> callback){
        HttpUtil.post("https://api.shop.example/1/home/getTypeList.html", callback);
    }
}
