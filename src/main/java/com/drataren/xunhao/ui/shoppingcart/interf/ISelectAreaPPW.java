/*
 * Callbacks that deliver the province, city and area lists separately, plus one shared failure
 * callback and one completion callback.
 */
package com.drataren.xunhao.ui.shoppingcart.interf;

import com.drataren.xunhao.model.entity.shoppingcart.Area;

import java.util.List;

/**
 * @Description: 选择地区
 */

public interface ISelectAreaPPW {
    void getProvinceDataSuccess(List<Area> list);

    void getCityDataSuccess(List<Area> list);

    void getAreaDataSuccess(List<Area> list);

    void getDataFail(int code, String message);

    void selectComplete();
}
