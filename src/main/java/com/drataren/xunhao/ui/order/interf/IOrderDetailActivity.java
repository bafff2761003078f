/*
 * Receives the result of loading one order's detail, alongside the shared order state and delete
 * callbacks.
 */
package com.drataren.xunhao.ui.order.interf;

import com.drataren.xunhao.model.entity.order.OrderDetail;

public interface IOrderDetailActivity extends IOrderOptionInterf
{
	void getOrderDetailSuccess( OrderDetail orderDetail );

	void getOrderDetailFailure( int code, String msg );
}
