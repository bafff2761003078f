/*
 * Callbacks for deleting an address. Success hands back the updated receiver list.
 */
package com.drataren.xunhao.ui.shoppingcart.interf;

import com.drataren.xunhao.model.entity.shoppingcart.Receiver;

import java.util.List;

/**
 * @Description: 删除地址
 */

public interface IDeleteAddress {
    void onDeleteAddressSuccess(List<Receiver> list);

    void onDeleteFail(int code, String message);
}
