/*
 * Receives paged order-list results through separate set and add callbacks, each flagging whether
 * it is the last page, plus a failure callback with code and message.
 */
package com.drataren.xunhao.ui.order.interf;

import com.drataren.xunhao.model.entity.order.Order;

import java.util.List;

public interface IOrderListActivity extends IOrderOptionInterf
{
	void setOrderListSuccess( boolean isLastPage, List<Order> list );

	void addOrderListSuccess( boolean isLastPage, List<Order> list );

	void getDataFailure( int code, String msg );
}
