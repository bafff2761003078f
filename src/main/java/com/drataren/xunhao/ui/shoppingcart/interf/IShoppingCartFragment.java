/*
 * Callbacks for the cart screen: the loaded cart items or a refresh failure, and the result of a
 * collect request.
 */
package com.drataren.xunhao.ui.shoppingcart.interf;

import com.drataren.xunhao.ShoppingCart;

import java.util.ArrayList;

/**
 * @Description: 购物车基础界面
 */

public interface IShoppingCartFragment {
    void getDataSuccess(ArrayList<ShoppingCart> list);
    
    void refreshFail(int code, String message);
    
    void collectSuccess();
    
    void collectFail(int code, String message);
}
