/*
 * Callbacks reporting the outcome of changing an order's state or deleting an order, each with a
 * success and a failure variant.
 */
package com.drataren.xunhao.ui.order.interf;

/**
 * Description:订单货物操作接口
 */
public interface IOrderOptionInterf
{
	void updateOrderStateSuccess( String orderId, int state );

	void updateOrderStateFailure( int code, String msg );

	void deleteOrderSuccess( String orderId );

	void deleteOrderFailure( int code, String msg );
}
