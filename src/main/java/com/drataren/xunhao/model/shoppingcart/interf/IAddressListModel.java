/*
 * Declares the receiver-address operations. Adding and modifying share operaAddress, with the
 * operaType set to ADD_ADDRESS or MODIFY_ADDRESS. Listing, setting a default and the inherited
 * delete each report a receiver list through a callback.
 */
package com.drataren.xunhao.model.shoppingcart.interf;

import com.drataren.xunhao.model.entity.shoppingcart.Receiver;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

/**
 * 地址列表操作接口
 */
public interface IAddressListModel extends IDeleteAddressModel{
	int ADD_ADDRESS = 1;
	int MODIFY_ADDRESS = 2;
	void operaAddress(int operaType, Receiver receiver, ParsedCallback<List<Receiver>> callback);
	void getAddressList(ParsedCallback<List<Receiver>> callback);
	void setDefault(String rid, ParsedCallback<List<Receiver>> callback);
}
