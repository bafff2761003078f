/*
 * Holds no data; posting an instance tells subscribers to refresh the carts.
 */
package com.drataren.xunhao.event;

public class RefreshCartsEvent {
    public RefreshCartsEvent() {

    }
}
