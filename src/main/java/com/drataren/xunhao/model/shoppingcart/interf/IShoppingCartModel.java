package com.drataren.xunhao.model.shoppingcart.interf;

import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

/**
 * 购物车Model
 */
public interface IShoppingCartModel {
	/**
	 * 获取购物车
	 */
	List<ShoppingCart> getAllCart(ParsedCallback<List<ShoppingCart>> callback);
	/**
	 * 刷新
	 */
	void refreshCart(ParsedCallback<List<ShoppingCart>> callback);
	/**
	 * 添加单个购物车
	 */
	void addToCart(ShoppingCart shoppingCart, ParsedCallback<String> callback);
	/**
	 * 添加单个商品到购物车
	 */
	void addToCart(Commodity commodity, int count);
	/**
	 * 删除购物车
	 */
	void deleteCart(ShoppingCart shoppingCart, ParsedCallback<String> callback);
	/**
	 * 删除多个购物车
	 */
	void deleteCarts(List<ShoppingCart> shoppingCart, ParsedCallback<String> callback);
	/**
	 * 修改购物车
	 */
	void updateCart(ShoppingCart shoppingCart, ParsedCallback<String> callback);
	/**
	 * 修改多个购物车
	 */
	void updateCarts(List<ShoppingCart> shoppingCart, ParsedCallback<String> callback);
}
