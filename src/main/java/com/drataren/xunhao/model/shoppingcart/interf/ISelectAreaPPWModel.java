/*
 * Declares one callback-based lookup of the areas under a given parentID, returned as a list.
 */
package com.drataren.xunhao.model.shoppingcart.interf;

import com.drataren.xunhao.model.entity.shoppingcart.Area;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

public interface ISelectAreaPPWModel {
	/**
	 * 获取地区列表
	 */
	void getAreaList(int parentID, ParsedCallback<List<Area>> callback);
}
