/*
 * Callbacks for adding or editing an address. Each success returns the updated receiver list, and
 * the delete callbacks are inherited.
 */
package com.drataren.xunhao.ui.shoppingcart.interf;

import com.drataren.xunhao.model.entity.shoppingcart.Receiver;

import java.util.List;

/**
 * @Description: 新建/编辑地址界面
 */

public interface INewAddressActivity extends IDeleteAddress {

    void onAddAddressSuccess(List<Receiver> receivers);

    void onModifyAddressSuccess(List<Receiver> receivers);

    void onFail(int code, String message);
}
