/*
 * Carries the id of an address to remove; subscribers read it through getDeleteAddressId.
 */
package com.drataren.xunhao.event;

public class DeleteAddressEvent {
    private String addressId;

    public DeleteAddressEvent(String addressId) {
        this.addressId = addressId;
    }

    public String getDeleteAddressId() {
        return addressId;
    }
}
