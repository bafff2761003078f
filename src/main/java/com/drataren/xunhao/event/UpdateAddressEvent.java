/*
 * Carries either one Receiver or a list of them, depending on the constructor used. The getter for
 * the other form returns null, so subscribers must check which one was filled.
 */
package com.drataren.xunhao.event;

import com.drataren.xunhao.model.entity.shoppingcart.Receiver;

import java.util.List;

public class UpdateAddressEvent {
    private Receiver receiver;
    private List<Receiver> receivers;
    private int type;

    public UpdateAddressEvent(Receiver receiver) {
        this.receiver = receiver;
    }

    public UpdateAddressEvent(List<Receiver> receivers) {
        this.receivers = receivers;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public List<Receiver> getReceivers() {
        return receivers;
    }
}
