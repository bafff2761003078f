/*
 * Declares deleting a receiver address by its rid, with a receiver list reported through the
 * callback.
 */
package com.drataren.xunhao.model.shoppingcart.interf;

import com.drataren.xunhao.model.entity.shoppingcart.Receiver;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

/**
 * 删除地址
 */
public interface IDeleteAddressModel {
	void deleteAddress(String rid, ParsedCallback<List<Receiver>> callback);
}
