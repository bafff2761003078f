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
	void getBalance(String shoppingcartIds, int receivingMode, int payMode, String addressId, ParsedCallback<Balance> callback);
}
