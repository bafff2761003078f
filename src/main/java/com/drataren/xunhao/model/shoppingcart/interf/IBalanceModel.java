package com.drataren.xunhao.model.shoppingcart.interf;

import com.drataren.xunhao.model.entity.shoppingcart.Balance;
import com.drataren.xunhao.util.net.ParsedCallback;

/**
 * 结算购物车的接口
 */
public interface IBalanceModel {
	/**
	 * Settles the cart. The carts arrive as one JSON string, not as a list.
	 */
	void getBalance(String commodityData, int receivingMode, int payMode, String addressId, ParsedCallback<Balance> callback);
}
