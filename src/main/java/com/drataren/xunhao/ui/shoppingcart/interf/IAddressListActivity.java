package com.drataren.xunhao.ui.shoppingcart.interf;

import com.drataren.xunhao.model.entity.shoppingcart.Receiver;

import java.util.List;

/**
 * @Description: 地址列表界面(一) IAddressListActivity & (二) INewAddressActivity IDeleteAddress
 */

public interface IAddressListActivity extends IDeleteAddress {

    /**
     * Delivers the loaded receivers. Failures arrive through getDataFail with a code and message.
     */
    void getDataSuccess(List<Receiver> list);

    void getDataFail(int code, String message);

    void setAsDefaultTooLong();

    void setAsDefaultSuccess(List<Receiver> list);

    void setAsDefaultFail(int code, String message);

}
