/*
 * Contract for the two home-page fetches that HomeModel implements. Results arrive through the
 * ParsedCallback rather than as a return value, and sid may be null.
 */
package com.drataren.xunhao.model.home.interf;

import android.support.annotation.Nullable;

import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.home.HomeTopDataWrapper;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface IHomeModel {
    void fetchTopList(@Nullable String sid, ParsedCallback<HomeTopDataWrapper> callback);

    void fetchMemberSpecialSupplyList(int toPage, @Nullable String sid, ParsedCallback<PagingList<Commodity>> callback);
}
