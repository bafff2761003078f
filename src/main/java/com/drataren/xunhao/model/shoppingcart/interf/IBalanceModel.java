package com.drataren.xunhao.model.shoppingcart.interf;

import com.drataren.xunhao.model.entity.shoppingcart.Balance;
import com.drataren.xunhao.util.net.ParsedCallback;

/**
 * 结算购物车的接口
 */
public interface IBalanceModel {
	/**
	 * Settles the cart. The ids arrive as one String, not as a list.
	 */
	void getBalance(String sidList, int giftID, int yearCardID, String picUrl, ParsedCallback<Balance> callback);
}
